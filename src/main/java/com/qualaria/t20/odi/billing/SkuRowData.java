/*
 * Holds one immutable row of product text; the package list adapter reads its title, price and
 * description through the getters.
 */
package com.qualaria.t20.odi.billing;

public class SkuRowData {

    private final String sku;
    private final String title;
    private final String price;
    private final String description;
    private final String type;

    public SkuRowData(String sku, String title, String price, String description, String type) {
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.description = description;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
