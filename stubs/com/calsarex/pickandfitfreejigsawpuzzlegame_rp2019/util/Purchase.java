// Stand-in for the billing helper's purchase record: the product id and the developer payload,
// the two things ShopActivity reads. The stand-in helper never creates one.
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.util;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
