/*
 * Wraps the job notices under data, which is null if unset.
 */
package com.appx.core.model;

import java.util.List;

public class JobNotificationResponse {
    private List<JobNotification> data;
    public List<JobNotification> getData() { return data; }
}
