// Stand-in for the billing helper's inventory: always empty; no purchase is owned and no
// product details are known.
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.util;

public class Inventory {
    public Purchase getPurchase(String sku) {
        return null;
    }

    public SkuDetails getSkuDetails(String sku) {
        return null;
    }
}
