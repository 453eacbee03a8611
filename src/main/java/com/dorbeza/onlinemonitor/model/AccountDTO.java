/*
 * Holds one account's fields; Lombok @Data generates the accessors, equals, hashCode and toString,
 * and @Keep protects the class from code shrinking.
 */
package com.dorbeza.onlinemonitor.model;

import androidx.annotation.Keep;

import java.util.Date;

import lombok.Data;

@Data
@Keep
public class AccountDTO {

    private String id;
    private String key;
    private String os;
    private String pushToken;
    private String locale;
    private NotificationDTO[] phoneNumbers;
    private Subscription subscription;
    private Date createdAt;
    private Date modifiedAt;
    private Date lastAccess;
    private String lastIpAddress;
    /**
     * Boxed Boolean, so it can also be null.
     */
    private Boolean badPushToken;
    private Date expireAt;

}
