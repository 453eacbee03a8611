package app.analytics;

import android.os.Bundle;

import filtering.MeasurementConfig;

import measurement.EventTask;
import measurement.MeasurementService;
import measurement.UserPropertyTask;

import tracker.MeasurementContext;

import java.util.Iterator;
import java.util.Objects;

/**
 * Sends events and user properties to the measurement service, and does nothing while measurement
 * is disabled.
 */
public final class AnalyticsEventLogger implements EventLogger {
    public static volatile AnalyticsEventLogger instance;
    public final MeasurementContext measurement;

    public AnalyticsEventLogger(MeasurementContext measurementContext){
        Objects.requireNonNull(measurementContext, "null reference");
        this.measurement = measurementContext;
    }

    @Override
    public final void logEvent(String eventName, Bundle eventData) {
        if (!MeasurementConfig.isEnabled()) {
            return;
        }
        // Restricted events and events carrying a restricted parameter are dropped
        boolean restricted = MeasurementConfig.restrictedEvents.contains(eventName);
        if (!restricted) {
            Iterator<String> iterator = MeasurementConfig.restrictedParams.iterator();
            while (iterator.hasNext()) {
                // eventData must be non-null whenever any restricted parameter is configured.
                if (eventData.containsKey(iterator.next())) {
                    restricted = true;
                    break;
                }
            }
        }
        if (restricted) {
            return;
        }
        // This check repeats the earlier ones, so reaching the put means no restricted parameter
        // is present.
        if ("_cmp".equals(eventName)) {
            if (!MeasurementConfig.isEnabled()) {
                return;
            }
            Iterator<String> iterator = MeasurementConfig.restrictedParams.iterator();
            while (iterator.hasNext()) {
                if (eventData.containsKey(iterator.next())) {
                    return;
                }
            }
            // The caller's bundle is changed in place.
            eventData.putString("_cis", "fcm_integration");
        }
        MeasurementService service = (MeasurementService) measurement.service;
        // Throws if the measurement context has no service yet.
        Objects.requireNonNull(service);
        // Events are queued under the "fcm" origin.
        service.enqueue(new EventTask(service, "fcm", eventName, eventData));
    }

    @Override
    public final void setUserProperty(Object value) {
        if (!MeasurementConfig.isEnabled()) {
            return;
        }
        MeasurementService service = (MeasurementService) measurement.service;
        Objects.requireNonNull(service);
        service.enqueue(new UserPropertyTask(service, value));
    }
}
