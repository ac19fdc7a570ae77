/*
 * Shows the settings menu: app version, the paired device's probe count, the chosen language and
 * the number of memories, and sends taps on to other screens. Language is picked in a bottom popup
 * holding a WheelView. showLanguagePopWindow resets languageIndex and the wheel, and the wheel
 * listener updates languageIndex. The OK handler, built once in init, saves the choice to shared
 * preferences and MyApp.LocalIndex, updates the application's locale and restarts at
 * CurrentActivity in a fresh task. The thermometer screen is started with request code 635, and
 * when it reports a deleted device this screen finishes with the same extra, so the flag travels
 * up.
 */
package com.fenravel.bbqpro.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.alarm.AlarmTriggeredActivity;
import com.fenravel.bbqpro.current.CurrentActivity;
import com.fenravel.bbqpro.databinding.ActivitySettingBinding;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.history.MemoriesActivity;
import com.fenravel.bbqpro.thermometer.ThermometerSettingActivity;
import com.fenravel.bbqpro.utils.Utils;
import com.fenravel.bbqpro.view.WheelView;

import java.util.Arrays;
import java.util.List;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;
    /**
     * Recreated on every showLanguagePopWindow call; the OK and Cancel listeners, attached once in
     * init, dismiss whichever instance is current.
     */
    private PopupWindow popupWindow;
    /**
     * Popup content is inflated once in init and reused by every PopupWindow, so its listeners are
     * set only once.
     */
    private View popViewLanguage;
    private TextView popOkLanguage;
    private TextView popCancelLanguage;
    private WheelView popNpLanguage;

    private Device device;
    private String[] languages;
    /**
     * Maps a wheel position to the stored language code; here it is the identity, so position 3
     * stores 3.
     */
    private int[] languagesIndex;
    private int languageIndex;  // 0:auto, 1:En, 2:It, 3:Fr, 4:Es, 5:Sv, 6:No, 7:Nl, 8:De



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());



        binding.header.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once at creation; the thermometer label and settingThermo both use this snapshot
        // rather than a fresh lookup.
        device = myApp.getDevice();

        init();
    }

    private void init() {
        binding.header.tvTitle.setText(R.string.title_more);
        binding.tvVersion.setText(Utils.getVersion(this));

        // With no device the no-device text is shown; otherwise the probe count, for example 5,
        // fills the thermo_name format.
        if (device == null) {
            binding.tvThermo.setText(R.string.no_device);
        } else {
            binding.tvThermo.setText(String.format(getString(R.string.thermo_name), device.getProbeNumber()));
        }

        // The order must follow the code list in the field comment, since the stored code picks
        // the entry here; code 3 shows the French label.
        languages = new String[] {
                getString(R.string.language_auto),
                getString(R.string.language_english),
                getString(R.string.language_italian),
                getString(R.string.language_french),
                getString(R.string.language_spanish),
                getString(R.string.language_swedish),
                getString(R.string.language_norwegian),
                getString(R.string.language_dutch),
                getString(R.string.language_deutsch)};
        languagesIndex = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8};
        // Defaults to 0 (auto) when nothing is stored; the stored value must lie in 0..8 to index
        // languages.
        languageIndex = mSharedPreferences.getInt("language", 0);
        binding.tvLanguage.setText(languages[languageIndex]);

        // Inflated with a null parent, so the PopupWindow's own width and height decide its size.
        popViewLanguage = LayoutInflater.from(this).inflate(R.layout.pop_rare, null);
        popNpLanguage = popViewLanguage.findViewById(R.id.pop_np);
        popCancelLanguage = popViewLanguage.findViewById(R.id.pop_cancle);
        popOkLanguage = popViewLanguage.findViewById(R.id.pop_ok);
        popOkLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener, which restores full alpha before
                // any restart.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                // Change the app UI language
                if (languageIndex != MyApp.LocalIndex) {
                    // Reached only when the picked code differs from the active one in
                    // MyApp.LocalIndex; picking the current language just closes the popup. The
                    // label, the preference and LocalIndex are updated together so a restart reads
                    // the same code.
                    binding.tvLanguage.setText(languages[languageIndex]);

                    mEditor.putInt("language", languageIndex).apply();
                    MyApp.LocalIndex = languageIndex;
                    Log.e(TAG, "onClick: " + languageIndex);

                    // Only the application's Resources are updated, from a copy: the activity's
                    // are shared with later screens created in this screen's language.
                    Resources resources = getResources();
                    DisplayMetrics dm = resources.getDisplayMetrics();
                    Configuration config = new Configuration(resources.getConfiguration());
                    // The locale comes from getAppCustomArea for the chosen code, and the changed
                    // configuration is applied with the current display metrics.
                    config.locale = MyApp.getInstance().getAppCustomArea(languageIndex);
                    MyApp.getInstance().getResources().updateConfiguration(config,dm);

                    Intent intent = new Intent(SettingActivity.this, CurrentActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity of the task, so
                    // CurrentActivity and the screens after it are built again under the new
                    // locale.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
        popCancelLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so returning from another screen shows the current count; a
        // null or empty list leaves the label blank instead of showing 0.
        List<?> memoriesList = myApp.getMemoriesList();
        if (memoriesList == null || memoriesList.size() == 0) {
            binding.tvMemoriesSize.setText("");
        } else {
            binding.tvMemoriesSize.setText(memoriesList.size() + "");
        }
    }

    /**
     * Go to the Thermometer Setting interface
     * @param view
     */
    public void settingThermo(View view) {
        // Only an existing device can be configured.
        if (device != null) {
            Intent intent = new Intent(SettingActivity.this, ThermometerSettingActivity.class);
            // Request code 635 must match the check in onActivityResult.
            startActivityForResult(intent, 635);
        }
    }

    /**
     * Go to the Triggered Alarm interface
     * @param view
     */
    public void showTriggeredAlarm(View view) {
        Intent intent = new Intent(SettingActivity.this, AlarmTriggeredActivity.class);
        startActivity(intent);
    }

    /**
     * Go to the Cooking Memories interface
     * @param view
     */
    public void showCookingMemories(View view) {
        Intent intent = new Intent(SettingActivity.this, MemoriesActivity.class);
        startActivity(intent);
    }

    public void changeLanguage(View view) {
        showLanguagePopWindow();
    }

    /**
     * Display the pop-up window of Language selection
     */
    public void showLanguagePopWindow() {

        // Each opening resets the choice to code 0 and the wheel to its first entry, so unless the
        // wheel reports a selection, OK applies code 0 (auto).
        languageIndex = 0;
        setLanguageNumPicker();

        // The final true makes the popup focusable, so it takes touches and the back key.
        popupWindow = new PopupWindow(popViewLanguage, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Restore the transparency when the pop-up window is dismissed
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
        // Set the pop-up window animation
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Set the location of the pop-up window
        popupWindow.showAtLocation(binding.root, Gravity.BOTTOM,0,0);
        // Setting the transparency of the interface
        setAlpha(0.5f);
    }

    /**
     * Set up the Language selector
     */
    private void setLanguageNumPicker() {
        // The selection is reset before the items are set and the listener is replaced; each
        // selection stores languagesIndex[position] into languageIndex, so position 2 stores 2.
        popNpLanguage.setSeletion(0);
        popNpLanguage.setItems(Arrays.asList(languages));
        popNpLanguage.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                languageIndex = languagesIndex[selectedIndex];
            }
        });
    }

    /**
     * Go to feedback via Email
     * @param view
     */
    public void feedback(View view) {
        // ACTION_SEND with type message/rfc822 asks for apps that handle mail, and the chooser
        // lets the user pick one; the subject and body start empty.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{ getString(R.string.email)});
        email.putExtra(Intent.EXTRA_SUBJECT, "");
        email.putExtra(Intent.EXTRA_BCC, new String[]{getString(R.string.email_bcc)});
        email.putExtra(Intent.EXTRA_TEXT, "");
        email.setType("message/rfc822");
        startActivity(Intent.createChooser(email, getString(R.string.select_email_client)));
    }

    /**
     * Go to about interface
     * @param view
     */
    public void about(View view) {
        Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the thermometer screen is handled. That screen also
        // returns RESULT_OK on back, but without the deleted flag, so the default false keeps this
        // screen open.
        if (resultCode == RESULT_OK && requestCode == 635) {
            boolean isDeviceDeleted = data.getBooleanExtra("extra_is_device_deleted", false);

            // The device has been deleted
            if (isDeviceDeleted) {
                // Passing the same extra to this screen's caller carries the deletion up one more
                // level.
                Intent intent = new Intent();
                intent.putExtra("extra_is_device_deleted", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    public void addDevice(View view) { // For test
        // Removes the stored device before the fixed test device with five probes is added.
        myApp.deleteDevice();

        Device device = new Device("88:88:88:88:88", 1);
        device.setProbeNumber(5);
        myApp.addDevice(device);

        // Initialize channel for the newly paired device
        for (int i = 1; i <= device.getProbeNumber(); i++) {
            Channel channel = new Channel(i, myApp.getColorList().get(i - 1).getColorValue(), i, -1L, 0,
                    0, -1L, "Default", 0L);
            myApp.addChannel(channel);
        }
    }
}
