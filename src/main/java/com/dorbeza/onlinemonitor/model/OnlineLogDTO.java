/*
 * Pairs two status log entries, a start and an end.
 */
package com.dorbeza.onlinemonitor.model;

import androidx.annotation.Keep;

import lombok.Data;

@Data
@Keep
public class OnlineLogDTO {

    private StatusLogDTO startLog;
    private StatusLogDTO endLog;

}
