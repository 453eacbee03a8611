/*
 * Serializable value object for one monitored phone number's presence data. Lombok generates
 * accessors, equals, hashCode and toString. Boxed Boolean fields can be null.
 */
package com.dorbeza.onlinemonitor.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.ToString;

@Keep
@Data
@ToString
public class PhoneDTO implements Serializable {
    private String id;
    private String number;
    private Date lastSeen;
    private Boolean online;
    private String profileThumbUrl;
    private Boolean onlineOfflineMode;
    private Boolean business;

    private Boolean lastSeenDisabled;
    private Boolean onlineDisabled;

    private Boolean presenceSubscribed;

}
