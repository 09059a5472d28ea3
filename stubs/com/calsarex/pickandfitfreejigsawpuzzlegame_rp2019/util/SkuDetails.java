// Stand-in for the billing helper's product details: only the price text ShopActivity shows.
// The empty stand-in inventory never hands one out.
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.util;

public class SkuDetails {
    private final String price;

    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
