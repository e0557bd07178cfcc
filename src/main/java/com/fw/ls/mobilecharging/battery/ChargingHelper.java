/*
 * Keeps one process-wide helper that receives system broadcasts wrapped in SystemEvent from
 * EventBus. It tracks whether the screen is on and whether power is connected, and it launches the
 * charging screen in two cases: when power is connected in portrait, and when the screen turns off
 * while charging. updateBatteryState reads the sticky battery intent and fills a BatteryState with
 * level, charger type, charge phase, level bucket and full status. The moment the battery became
 * full is cached in lastFullTime and also stored through ThemeUtils, so it survives a restart.
 * init must run before instance is used.
 */
package com.fw.ls.mobilecharging.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.util.Log;

import de.greenrobot.event.EventBus;
import com.fw.basemodules.event.SystemEvent;
import com.fw.basemodules.util.ThemeUtils;
import com.fw.ls.mobilecharging.ui.ChargingScreenLauncher;

public final class ChargingHelper {
    /**
     * Stays null until init runs; init creates it once and registers it with EventBus.
     */
    public static ChargingHelper instance;

    /**
     * Shared state: the screen-off handler refreshes it through updateBatteryState and then reads
     * charging from it.
     */
    public BatteryState state = new BatteryState();
    private Context context;
    private boolean screenOn = true;
    /**
     * -1 means the stored value has not been loaded yet, and 0 means no full time is recorded.
     */
    private long lastFullTime = -1;
    private final long weekMillis = 7 * 24 * 60 * 60 * 1000;
    private PowerManager powerManager;
    /**
     * 1 when power is connected or the battery reports charging or full, 0 otherwise.
     */
    private int connectState = 0;
    private int lockState = 0;

    /**
     * Being synchronized makes concurrent first calls build only one instance; later calls keep
     * the first context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ChargingHelper(context);
            EventBus.getDefault().register(instance);
        }
    }

    private void setScreenOn(boolean isOn) {
        Log.d("MobileChargingHelper", "setScreenOn" + isOn);
        this.screenOn = isOn;
    }

    private ChargingHelper(Context context) {
        this.context = context;
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Passing a null receiver returns the current sticky battery intent without registering
        // anything; the result can be null.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // FULL counts as charging, so a full battery that is still plugged in starts as
            // connected.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            connectState = isCharging ? 1 : 0;
            Log.d("MobileChargingHelper", "init connectState=" + connectState);
        }
        this.setScreenOn(powerManager.isScreenOn());
    }

    /**
     * EventBus calls this on the main thread for each posted SystemEvent; events without a
     * broadcast are ignored.
     */
    public final void onEventMainThread(SystemEvent event) {
        if (event.broadcast != null) {
            String action = event.broadcast.action;
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                Log.d("MobileChargingHelper", "onScreenOn");
                this.setScreenOn(true);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                this.setScreenOn(false);
                // The state is refreshed before charging is read, so the decision uses the current
                // plug status rather than the last stored one.
                this.updateBatteryState(this.context, this.state);
                if (this.state.charging && ThemeUtils.isChargingScreenEnabled(context)) {
                    ChargingScreenLauncher.launch(context);
                }
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action) || Intent.ACTION_POWER_CONNECTED.equals(action) || Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                this.onBatteryAction(action);
            }
        }
    }

    private void onBatteryAction(String action) {
        if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            if (connectState != 0 && lockState == 0) {
                connectState = 0;
            }
        }
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            connectState = 1;
            if (this.lockState == 0) {
                // Only this connect path checks for landscape; the screen-off path launches
                // whatever the orientation.
                boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                if (ThemeUtils.isChargingScreenEnabled(context) && !isLandscape) {
                    ChargingScreenLauncher.launch(context);
                }
            }
        }
    }

    public final void updateBatteryState(Context context, BatteryState state) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // For example, level 45 and scale 100 give 0.45; any value above 1 is clamped to 1.
            float batteryPct = level / (float) scale;
            if (batteryPct > 1.0f) {
                batteryPct = 1.0f;
            }
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean isFull = status == BatteryManager.BATTERY_STATUS_FULL;
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || isFull;
            int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            ChargerType curChargerType = null;
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_USB) {
                curChargerType = ChargerType.USB;
            } else if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC) {
                curChargerType = ChargerType.AC;
            }
            // Plug values other than USB or AC leave the charger type null, while lastChargerType
            // keeps the previous known type.
            state.charging = isCharging || curChargerType != null;
            state.chargerType = curChargerType;
            if (curChargerType != null) {
                state.lastChargerType = curChargerType;
            }
            state.percent = batteryPct;
            // Phases: below 0.8 is Speed, 0.8 up to below 1 is Continuous, and at 1 the phase is
            // Trickle. A full state switches to TrickleComplete once fullTime is at least ten
            // minutes old; for example, a fullTime eleven minutes ago gives TrickleComplete.
            if (state.percent < 0.8f) {
                state.phase = ChargePhase.Speed;
            } else if (state.percent < 1) {
                state.phase = ChargePhase.Continuous;
            } else {
                long curTime = System.currentTimeMillis();
                if (state.fullTime > 0 && curTime - state.fullTime >= 10 * 60 * 1000) {
                    state.phase = ChargePhase.TrickleComplete;
                } else if (curTime - state.fullTime < 0) {
                    state.phase = ChargePhase.Trickle;
                    state.fullTime = curTime;
                } else {
                    state.phase = ChargePhase.Trickle;
                }
            }
            // For example, 0.45 falls in MEDIUM and 0.5 falls in HIGH.
            if (state.percent < 0.2f) {
                state.levelBucket = LevelBucket.LOW;
            } else if (state.percent < 0.5f) {
                state.levelBucket = LevelBucket.MEDIUM;
            } else {
                state.levelBucket = LevelBucket.HIGH;
            }
            // The branches below compare the previous full flag with the current one.
            boolean preFull = state.full;
            boolean curFull = isFull || state.percent == 1.0f;
            if (lastFullTime == -1) {
                lastFullTime = ThemeUtils.getLong(this.context, "mobile_charging_last_full_time");
            }
            long prevFullTime = lastFullTime;
            long curTime = System.currentTimeMillis();
            // There are four cases: becoming full, leaving full, staying not full, and staying
            // full.
            if (curFull && !preFull) {
                // Keep a stored full time younger than three hours
                if (prevFullTime <= 0 || prevFullTime + 3 * 60 * 60 * 1000 < curTime || prevFullTime > curTime) {
                    saveLastFullTime(curTime);
                }
            } else if (!curFull && preFull) {
                // Leaving the full state clears the stored time.
                saveLastFullTime(0);
            } else if (!curFull && !preFull) {
                if (prevFullTime > 0) {
                    saveLastFullTime(0);
                }
            } else {
                // While the battery stays full, a time is written only when none is recorded or
                // the recorded one lies in the future, so the original full moment is kept.
                if (prevFullTime <= 0 || prevFullTime > curTime) {
                    saveLastFullTime(System.currentTimeMillis());
                }
            }
            state.full = curFull;
            state.fullTime = this.lastFullTime;
            Log.d("MobileChargingHelper", String.format("level=%s,scale=%s,batteryPct=%s,isFull=%s", level, scale, batteryPct, isFull));
            Log.d("MobileChargingHelper", String.format("status=%s,isCharging=%s,chargeType=%s", status, state.charging, curChargerType));
        }
    }

    /**
     * Writes the cache and the stored value together so that both stay equal.
     */
    private void saveLastFullTime(long curFullTime) {
        this.lastFullTime = curFullTime;
        ThemeUtils.putLong(context, "mobile_charging_last_full_time", curFullTime);
    }
}
