/*
 * Tests the history screen reached from the home list's history button. openHome creates one
 * number, seeds two history records for it (one with start and end logs, one with only an end
 * log), launches the app, and lays out the list so row 0 has a view holder. The tests then open
 * history and check three things: which entries are shown, the erase flow behind its confirm
 * dialog, and that an invalid plan blocks the screen.
 */
package com.dorbeza.onlinemonitor;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;

import com.dorbeza.onlinemonitor.model.NotificationDTO;
import com.dorbeza.onlinemonitor.model.OnlineLogDTO;
import com.dorbeza.onlinemonitor.model.StatusLogDTO;
import com.dorbeza.onlinemonitor.model.Subscription;
import com.dorbeza.onlinemonitor.ui.home.HistoryFragment;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;

import backend.Backend;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HistoryTest extends AppTestBase {

    private MainActivity activity;
    private NotificationDTO ann;

    private HomeFragment openHome() throws Exception {
        ann = addNumber("Ann", "+100");
        String phone = ann.getPhone().getId();
        // Dates are epoch milliseconds. The first record spans 0 to 60000 (one minute); the second
        // has no start and ends at 120000.
        Backend.addHistory(DEVICE, phone, log(new Date(0), new Date(60000)));
        Backend.addHistory(DEVICE, phone, log(null, new Date(120000)));
        activity = launch(true);
        HomeFragment home = screen(activity);
        waitFor(() -> home.subscription != null && home.adapter.getItemCount() == 1);
        // Measuring and laying out the list is needed because findViewHolderForAdapterPosition
        // returns null for rows that have not been laid out.
        home.binding.recyclerView.measure(0, 0);
        home.binding.recyclerView.layout(0, 0, 480, 800);
        return home;
    }

    private static OnlineLogDTO log(Date start, Date end) {
        OnlineLogDTO log = new OnlineLogDTO();
        // A null start leaves the start log unset; this is the record the history screen must not
        // show.
        if (start != null) {
            log.setStartLog(new StatusLogDTO());
            log.getStartLog().setDate(start);
        }
        log.setEndLog(new StatusLogDTO());
        log.getEndLog().setDate(end);
        return log;
    }

    private View historyButton(HomeFragment home) {
        return home.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.historyButton);
    }

    private HistoryFragment openHistory(HomeFragment home) {
        historyButton(home).performClick();
        return screen(activity);
    }

    @Test
    public void showsEntriesWithAStartLog() throws Exception {
        // the server's times are UTC; the device's zone must not shift them
        TimeZone zone = TimeZone.getDefault();
        // The zone is set away from UTC so any shift would move the start date off epoch 0. It is
        // restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        try {
            HistoryFragment history = openHistory(openHome());
            waitFor(() -> history.binding.progressBar.getVisibility() == View.GONE);
            assertEquals(1, history.adapter.items.size());
            assertEquals(new Date(0), history.adapter.items.get(0).getStartLog().getDate());
            assertEquals(ann.getId(), history.notification.getId());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void eraseIsConfirmedThenErases() throws Exception {
        HistoryFragment history = openHistory(openHome());
        waitFor(() -> history.adapter.items.size() == 1);
        history.binding.eraseButton.performClick();
        // Cancelling must leave history untouched. Only the positive button erases, after which
        // the list is empty, progress is hidden and the server returns an empty history.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        history.binding.eraseButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> history.adapter.items.isEmpty());
        assertEquals(View.GONE, history.binding.progressBar.getVisibility());
        assertTrue(history.getHistoryService().getHistory(DEVICE, ann.getPhone().getId()).execute().body().isEmpty());
    }

    @Test
    public void historyNeedsAValidPlan() throws Exception {
        // With an INVALID plan, tapping history must leave the home screen in place.
        Backend.setPlan(DEVICE, Subscription.INVALID);
        HomeFragment home = openHome();
        historyButton(home).performClick();
        assertTrue(screen(activity) instanceof HomeFragment);
    }
}
