/*
 * Serializable card entry with id, display name and an order value that marks favourites when
 * positive and ranks them.
 */
package com.quaralia.app.bean;

import java.io.Serializable;

public class CardBean implements Serializable {
    public String id;
    public String name;
    public int order;

    public CardBean(String id, String name, int order) {
        this.id = id;
        this.name = name;
        this.order = order;
    }
}
