/*
 * Holds one purchase order's fields, with accessors generated by Lombok.
 */
package com.dorbeza.onlinemonitor.model;

import androidx.annotation.Keep;

import java.util.Date;

import lombok.Data;

@Data
@Keep
public class OrderDTO {

    private String id;
    private String orderId;
    private String productId;
    private int purchaseState;
    private String purchaseToken;
    /**
     * Primitive long, so an unset time reads as zero rather than null.
     */
    private long purchaseTime;
    private Date createdAt;
    private Date modifiedAt;

}
