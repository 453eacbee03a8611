/*
 * Serializable entry with both an empty constructor and one that takes every field in declaration
 * order.
 */
package com.dorbeza.onlinemonitor.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Keep
public class NotificationDTO implements Serializable {

    private String id;
    private PhoneDTO phone;
    private String name;
    /**
     * Primitive, so it defaults to false, unlike the nullable Boolean flags below.
     */
    private boolean onlineNotify;

    private Date createdAt;
    private Date modifiedAt;
    private Boolean offlineNotify;
    private Boolean hideProfilePicture;
}
