/*
 * Bridges the MeasurementClient interface onto a MeasurementQueue: every call wraps its arguments
 * in a task object and posts it to the shared queue. Query methods give the task a fresh
 * ResultReceiver, then block on it with a timeout specific to that method, and substitute a
 * fallback when no usable value comes back. Command methods post and return without waiting. The
 * queue is the only state, and the event-id fallback also increments a counter kept on it.
 */
package app.analytics2;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import measurement.ClearConditionalUserPropertyTask;
import measurement.MeasurementQueue;
import measurement.SetConditionalUserPropertyTask;
import measurement.GetConditionalUserPropertiesTask;
import measurement.LogEventTask;
import measurement.ResultReceiver;
import measurement.EndAdUnitExposureTask;
import measurement.BeginAdUnitExposureTask;
import measurement.GetAppInstanceIdTask;
import measurement.GetCurrentScreenClassTask;
import measurement.GetGmpAppIdTask;
import measurement.GenerateEventIdTask;
import measurement.GetUserPropertiesTask;
import measurement.GetCurrentScreenNameTask;
import measurement.GetMaxUserPropertiesTask;

import measurement.MeasurementClient;

public final class AnalyticsClient implements MeasurementClient {

    /**
     * Shared by every call: each task is also handed this queue, and the generateEventId fallback
     * writes its eventIdCounter.
     */
    public final MeasurementQueue queue;

    public AnalyticsClient(MeasurementQueue queue) {
        this.queue = queue;
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String origin, String namePrefix) {
        MeasurementQueue dispatcher = this.queue;
        // Throws NullPointerException before any task is posted if the client was built with a
        // null queue.
        Objects.requireNonNull(dispatcher);
        // One receiver per call; the posted task is given it to deliver its answer.
        final ResultReceiver buffer = new ResultReceiver();
        dispatcher.post(new GetConditionalUserPropertiesTask(dispatcher, origin, namePrefix, buffer));
        // Waits with a timeout of 5000, and the List cast is unchecked. Whenever getValue yields
        // null, the caller gets an empty list rather than null.
        List<Bundle> conditionalUserProperties = (List<Bundle>) ResultReceiver.getValue(buffer.waitForBundle(5000), List.class);
        return conditionalUserProperties == null ? Collections.emptyList() : conditionalUserProperties;
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        MeasurementQueue dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final ResultReceiver buffer = new ResultReceiver();
        dispatcher.post(new GetMaxUserPropertiesTask(dispatcher, origin, buffer));
        // Uses the longest wait of any method here, 10000. A null result falls back to 25.
        Integer num = ResultReceiver.getValue(buffer.waitForBundle(10000), Integer.class);
        return num == null ? 25 : num;
    }

    @Override
    public final long generateEventId() {
        MeasurementQueue dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final ResultReceiver buffer = new ResultReceiver();
        dispatcher.post(new GenerateEventIdTask(dispatcher, buffer));
        // Uses a short wait of 500, because a fallback id can be produced locally.
        Long num = ResultReceiver.getValue(buffer.waitForBundle(500), Long.class);
        if (num == null) {
            // no answer in time: fall back to a random value plus a running counter
            long random = new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong();
            // Pre-increments the queue's counter. With a random value of 5 and the counter at 0,
            // the result is 6 and the counter is left at 1. Long addition wraps on overflow rather
            // than failing.
            return random + ++dispatcher.eventIdCounter;
        } else {
            return num.longValue();
        }
    }


    @Override
    public final String getGmpAppId() {
        MeasurementQueue dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final ResultReceiver buffer = new ResultReceiver();
        dispatcher.post(new GetGmpAppIdTask(dispatcher, buffer));
        // Returns the result of waitForString as is, with no fallback, unlike the numeric getters.
        return buffer.waitForString(500L);
    }

    @Override
    public final String getAppInstanceId() {
        MeasurementQueue dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final ResultReceiver buffer = new ResultReceiver();
        dispatcher.post(new GetAppInstanceIdTask(dispatcher, buffer));
        // Uses the shortest wait of all, 50, compared with 500 for the other string getters.
        return buffer.waitForString(50);
    }

    @Override
    public final String getCurrentScreenClass() {
        MeasurementQueue dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final ResultReceiver buffer = new ResultReceiver();
        dispatcher.post(new GetCurrentScreenClassTask(dispatcher, buffer));
        return buffer.waitForString(500L);
    }

    @Override
    public final String getCurrentScreenName() {
        MeasurementQueue dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final ResultReceiver buffer = new ResultReceiver();
        dispatcher.post(new GetCurrentScreenNameTask(dispatcher, buffer));
        return buffer.waitForString(500L);
    }

    @Override
    public final Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        MeasurementQueue dispatcher = this.queue;
        Objects.requireNonNull(dispatcher);
        final ResultReceiver buffer = new ResultReceiver();
        dispatcher.post(new GetUserPropertiesTask(dispatcher, origin, namePrefix, includeInternal, buffer));
        BaseBundle bundle = buffer.waitForBundle(5000);
        // A null bundle and an empty bundle both yield the immutable Collections.emptyMap(), so
        // callers must not add to the result.
        if (bundle != null && bundle.size() != 0) {
            Map<String, Object> userProperties = new HashMap(bundle.size());
            for (String key : bundle.keySet()) {
                Object object = bundle.get(key);
                // Only Double, Long and String values are copied. Any other type, such as Integer,
                // Boolean or a nested Bundle, is dropped, so the map can hold fewer entries than
                // the bundle.
                if (object instanceof Double || object instanceof Long || object instanceof String) {
                    userProperties.put(key, object);
                }
            }
            return userProperties;
        } else {
            return Collections.emptyMap();
        }
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        // Fire and forget: nothing is waited for and nothing is reported back to the caller.
        this.queue.post(new LogEventTask(this.queue, origin, name, bundle));
    }

    @Override
    public final void clearConditionalUserProperty(String name, String origin, Bundle bundle) {
        this.queue.post(new ClearConditionalUserPropertyTask(this.queue, name, origin, bundle));
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        this.queue.post(new SetConditionalUserPropertyTask(this.queue, bundle));
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        this.queue.post(new BeginAdUnitExposureTask(this.queue, adUnitId));
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        this.queue.post(new EndAdUnitExposureTask(this.queue, adUnitId));
    }
}
