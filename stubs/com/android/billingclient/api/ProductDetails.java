// Stand-in for Google Play Billing 7.x (not served): a product of the store. The stand-in's store has no
// products, so no instance is ever handed out.
package com.android.billingclient.api;

public class ProductDetails {

    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
