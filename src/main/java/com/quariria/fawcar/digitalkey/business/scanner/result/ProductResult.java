/*
 * Holds a scanned product code from a ZXing product parse result in two forms, the ID as scanned
 * and the normalized ID the library derives. Both are fixed when the object is constructed.
 */
package com.quariria.fawcar.digitalkey.business.scanner.result;

import com.google.zxing.client.result.ProductParsedResult;

/**
 * @Description: 识别出商品码
 */
public class ProductResult extends Result {
    private final String productID;
    private final String normalizedProductID;

    public ProductResult(ProductParsedResult productResult) {
        this.productID = productResult.getProductID();
        this.normalizedProductID = productResult.getNormalizedProductID();
    }

    public String getNormalizedProductID() {
        return normalizedProductID;
    }

    public String getProductID() {
        return productID;
    }
}
