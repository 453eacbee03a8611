/*
 * Drives the add/edit screen end to end. Each test launches the app with the agreement accepted
 * and waits until the home list shows the expected number of entries. It then opens the editor,
 * either through the add menu item when the account is empty or by opening the first entry.
 * Results are checked both on the form's bindings and on the numbers stored in the backend account
 * after navigation returns home.
 */
package com.dorbeza.onlinemonitor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import com.dorbeza.onlinemonitor.model.NotificationDTO;
import com.dorbeza.onlinemonitor.ui.home.AddEditFragment;
import com.dorbeza.onlinemonitor.ui.home.HomeFragment;

import backend.Backend;

import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AddEditTest extends AppTestBase {

    private MainActivity activity;

    /**
     * numbers must match how many entries the backend account holds at launch, or waitFor fails.
     * With 0 the editor is opened as a new entry; otherwise it edits item 0.
     */
    private AddEditFragment open(int numbers) {
        activity = launch(true);
        HomeFragment home = screen(activity);
        waitFor(() -> home.subscription != null && home.adapter.getItemCount() == numbers);
        if (numbers == 0) {
            shadowOf(activity).clickMenuItem(R.id.action_add);
        } else {
            home.openNotification(home.adapter.items[0]);
        }
        return screen(activity);
    }

    private void waitForHome() {
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.navigation_home);
    }

    @Test
    public void savesANewNumber() {
        AddEditFragment edit = open(0);
        assertEquals(View.GONE, edit.binding.deleteButton.getVisibility());
        edit.binding.name.setText("Ann");
        edit.binding.phoneNumber.setText("+100");
        edit.binding.onlineSwitch.setChecked(true);
        edit.binding.saveButton.performClick();
        // Save disables itself while the request is in flight, and the test checks this before
        // waiting for home.
        assertFalse(edit.binding.saveButton.isEnabled());
        waitForHome();
        NotificationDTO saved = Backend.account(DEVICE).getPhoneNumbers()[0];
        assertEquals("Ann", saved.getName());
        assertEquals("+100", saved.getPhone().getNumber());
        assertTrue(saved.isOnlineNotify());
    }

    @Test
    public void updatesAnExistingNumber() throws Exception {
        addNumber("Ann", "+100");
        AddEditFragment edit = open(1);
        assertEquals("Ann", edit.binding.name.getText().toString());
        edit.binding.hideSwitch.setChecked(true);
        edit.binding.saveButton.performClick();
        assertFalse(edit.binding.button.isEnabled());
        waitForHome();
        assertTrue(Backend.account(DEVICE).getPhoneNumbers()[0].getHideProfilePicture());
    }

    @Test
    public void switchesDecideWhetherSaveIsEnabled() {
        AddEditFragment edit = open(0);
        // Save starts disabled, and hiding the profile picture alone keeps it disabled. Either the
        // offline or the online notify switch enables it, and the hide choice is still written to
        // the edited notification.
        assertFalse(edit.binding.saveButton.isEnabled());
        edit.binding.hideSwitch.setChecked(true);
        assertFalse(edit.binding.saveButton.isEnabled());
        edit.binding.offlineSwitch.setChecked(true);
        assertTrue(edit.binding.saveButton.isEnabled());
        edit.binding.offlineSwitch.setChecked(false);
        edit.binding.onlineSwitch.setChecked(true);
        assertTrue(edit.binding.saveButton.isEnabled());
        assertTrue(edit.notification.getHideProfilePicture());
    }

    @Test
    public void deleteWaitsFiveMinutesThenConfirms() throws Exception {
        addNumber("Ann", "+100");
        AddEditFragment edit = open(1);
        // An entry created four minutes ago gets only the "please wait" toast and no dialog. At
        // six minutes a confirm dialog appears, and its positive button deletes the entry, so the
        // cut-off lies between these two values.
        edit.notification.setCreatedAt(new Date(System.currentTimeMillis() - 4 * 60 * 1000));
        edit.binding.deleteButton.performClick();
        assertEquals(app.getString(R.string.please_wait_before_deleting), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        edit.notification.setCreatedAt(new Date(System.currentTimeMillis() - 6 * 60 * 1000));
        edit.binding.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The delete button is hidden right after confirming, before the screen returns home.
        assertEquals(View.GONE, edit.binding.deleteButton.getVisibility());
        waitForHome();
        assertEquals(0, Backend.account(DEVICE).getPhoneNumbers().length);
    }
}
