package com.dorbeza.onlinemonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dorbeza.onlinemonitor.R;

/**
 * View binding of fragment_add_edit.
 */
public final class FragmentAddEditBinding {
    public final View root;
    public final EditText name;
    public final EditText phoneNumber;
    public final CompoundButton onlineSwitch;
    public final CompoundButton offlineSwitch;
    public final CompoundButton hideSwitch;
    public final Button saveButton;
    public final Button deleteButton;
    public final Button button;

    private FragmentAddEditBinding(View root) {
        this.root = root;
        name = root.findViewById(R.id.name);
        phoneNumber = root.findViewById(R.id.phoneNumber);
        onlineSwitch = root.findViewById(R.id.onlineSwitch);
        offlineSwitch = root.findViewById(R.id.offlineSwitch);
        hideSwitch = root.findViewById(R.id.hideSwitch);
        saveButton = root.findViewById(R.id.saveButton);
        deleteButton = root.findViewById(R.id.deleteButton);
        button = root.findViewById(R.id.button);
    }

    public static FragmentAddEditBinding inflate(LayoutInflater inflater) {
        return new FragmentAddEditBinding(inflater.inflate(R.layout.fragment_add_edit, null, false));
    }
}
