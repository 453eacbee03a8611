/*
 * One status-log entry for a number. Lombok generates accessors, and the primitive online field
 * defaults to false.
 */
package com.dorbeza.onlinemonitor.model;

import androidx.annotation.Keep;

import java.util.Date;

import lombok.Data;
import lombok.ToString;

@Keep
@Data
@ToString
public class StatusLogDTO
{
    private String id;
    private String number;
    private Date loggedAt;
    private Date date;
    private boolean online;
}
