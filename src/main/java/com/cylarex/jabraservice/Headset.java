/*
 * Holds the last known state of one Bluetooth headset in a single mutable, serializable object:
 * bonding, battery, connection and call details, plus many device features. Each feature is kept
 * as a pair of fields: a Supported flag saying whether the headset offers it, and one or more int
 * or String values for its current setting. The constructor marks every feature's support as
 * UNKNOWN and gives the values their starting numbers. All fields are public with no accessors, so
 * holders of a reference read and write them directly. toString renders a multi-line dump, using
 * supportIndicator to tag each feature label with its support state.
 */
package com.cylarex.jabraservice;

import java.io.Serializable;

/**
 * Instances carry only state; the class itself adds no rules between fields, so keeping a
 * feature's Supported flag and its values consistent is up to whoever assigns them.
 */
public class Headset implements Serializable {
    /**
     * Java serialization compares this number with the one recorded in a stream, so changing it
     * makes previously written instances fail to deserialize. When an older stream lacks a newer
     * field, deserialization does not run this class's constructor or field initializers, so that
     * field holds 0, false or null rather than the defaults set below.
     */
    private static final long serialVersionUID = 2774483931971442811L;

    /**
     * The four bonding states run 0 to 3 in order and match the values described above the bonded
     * field; bonded is a plain int, so nothing here stops other numbers from being stored in it.
     */
    public static final int DEVICE_NOTBONDED = 0;
    public static final int DEVICE_UNBONDING = 1;
    public static final int DEVICE_BONDING = 2;
    public static final int DEVICE_BONDED = 3;

    // InCall status
    public static final byte CALLSTATUS_IDLE = 0;
    /**
     * The non-idle call states use distinct single bits (1, 2, 4) with IDLE as 0; callStatus and
     * callStatusRemote are ints, so these byte constants widen to int when compared with them.
     */
    public static final byte CALLSTATUS_ACTIVE = 1;
    public static final byte CALLSTATUS_HELD = 2;
    public static final byte CALLSTATUS_WAITING = 4;

    // Device type
    public static final byte SOFTPHONE = 0;
    public static final byte HARDPHONE = 1;
    public static final byte MOBILEPHONE = 2;
    public static final byte LOCALMOBILE = 3;
    public static final byte UNKNOWNPHONE = -1;

    /**
     * Both the local and remote connection fields start as NOTCONNECTED; toString prints them by
     * their enum names.
     */
    public enum ConnectStatus {
        NOTCONNECTED, CONNECTING, CONNECTED
    }

    ;

    /**
     * Tri-state support flag: UNKNOWN means the headset has not yet reported on the feature, so it
     * differs from NO. The constructor starts every field of this type at UNKNOWN.
     */
    public enum Supported {
        UNKNOWN, NO, YES
    }

    ;

    /**
     * Starts as a fixed placeholder address and name until assigned; toString prints the address
     * on its first content line.
     */
    public String bluetoothAddress = "00:00:00:00:00:00";
    public String bluetoothName = "Jabra device";

    // bonding 0=not, 1=unbonding, 2=bonding, 3=bonded
    public int bonded;

    /**
     * Battery fields start at false, false and 0 through Java defaults; toString prints them
     * together as "batt:charging,critical,percent", e.g. "batt:false,false,0".
     */
    public boolean charging;
    public boolean batteryCritical;
    public int batteryPercent;

    // DEVICE
    public ConnectStatus connected = ConnectStatus.NOTCONNECTED;
    public ConnectStatus connectedRemote = ConnectStatus.NOTCONNECTED;
    /**
     * Starts at -1, which equals UNKNOWNPHONE.
     */
    public int deviceTypeRemote = -1;
    public int targetPhone = -1;

    public int buttonPriority;

    /**
     * Left at the Java default 0, which equals CALLSTATUS_IDLE; callCallerId starts empty through
     * its initializer, while callCallerIdRemote is set to empty in the constructor.
     */
    public int callStatus;
    public int callStatusRemote;
    public Supported callStatusSupport;
    public String callCallerId = "";
    public String callCallerIdRemote;

    public Supported autoRejectBgWaitingSupport;
    public int autoRejectBgWaiting;

    // extra features
    public Supported muteReminderSupport;
    public int muteReminder;

    /**
     * Min, max, center and gain keep the Java default 0 until assigned; toString prints only the
     * gain value.
     */
    public Supported activeNoiseCancellationSupport;
    public int activeNoiseCancellationMax;
    public int activeNoiseCancellationMin;
    public int activeNoiseCancellationCenter;
    public int activeNoiseCancellationGain;

    public Supported ancLedSupport;
    public int ancLed;

    public Supported ancMonitorLedSupport;
    public int ancMonitorLed;

    public Supported voicepromptsSupport;
    public int voiceprompts;

    public Supported voiceVariantSupport;
    public int voiceVariant;

    public Supported motionsensorSupport;
    public int motionsensorAnswercall;
    public int motionsensorEcoMode;
    public int motionsensorEnvironmentalMode;

    public Supported batteryStatusSupport;

    public Supported versionSupport;
    public String version;

    public Supported availableLanguagesSupport;
    /**
     * availableLanguagesStr is explicitly set to null in the constructor and is not printed by
     * toString, so code reading it must handle null.
     */
    public int availableLanguages;
    public String availableLanguagesStr;

    public Supported pidSupport;
    public int pid;

    public Supported fwuProtocolSupport;
    public int fwuProtocol;

    public Supported intellitoneSupport;
    public int intelliTone;

    public Supported busylightSupport;
    public int busylight;

    /**
     * Mode, range and parameter count start at 0; toString prints them as min, center, max, number
     * of parameters, then the mode. The seven EQ band fields are not printed.
     */
    public Supported soundModeSupport;
    public int soundMode;
    public int soundModeEqBand1;
    public int soundModeEqBand2;
    public int soundModeEqBand3;
    public int soundModeEqBand4;
    public int soundModeEqBand5;
    public int soundModeEqBand6;
    public int soundModeEqBand7;
    public int soundModeCenter;
    public int soundModeMax;
    public int soundModeMin;
    public int soundModeNumberParam;

    // Jabra cookie
    public Supported cookieSupport;
    public String cookie;

    // Body Monitor support
    public Supported bodyMonitorSupport;
    public int bodyMonitorActive;

    /**
     * Each body-monitor setting is a Data value paired with a Select value. The constructor gives
     * each Data field a fixed nonzero starting number and each Select field 0. toString prints
     * Select before Data for each pair, and omits the ClearValues pair.
     */
    public int bodyMonitorConfigAgeData;
    public int bodyMonitorConfigAgeSelect;
    public int bodyMonitorConfigGenderData;
    public int bodyMonitorConfigGenderSelect;
    public int bodyMonitorConfigWeightData;
    public int bodyMonitorConfigWeightSelect;
    public int bodyMonitorConfigHeightData;
    public int bodyMonitorConfigHeightSelect;
    public int bodyMonitorConfigHeartRateRestingData;
    public int bodyMonitorConfigHeartRateRestingSelect;
    public int bodyMonitorConfigHeartRateMaxData;
    public int bodyMonitorConfigHeartRateMaxSelect;
    public int bodyMonitorConfigActivityModeData;
    public int bodyMonitorConfigActivityModeSelect;
    public int bodyMonitorConfigWalkCalData;
    public int bodyMonitorConfigWalkCalSelect;
    public int bodyMonitorConfigRunCalData;
    public int bodyMonitorConfigRunCalSelect;
    public int bodyMonitorConfigUpdateRateData;
    public int bodyMonitorConfigUpdateRateSelect;
    public int bodyMonitorConfigClearValuesData;
    public int bodyMonitorConfigClearValuesSelect;

    /**
     * Live readings and their Select companions all start at 0, and FitTracking starts false;
     * toString omits the FitTracking and FitEval pairs.
     */
    public int bodyMonitorDataHeartRate;
    public int bodyMonitorDataHeartRateSelect;

    public int bodyMonitorDataStepRate;
    public int bodyMonitorDataStepRateSelect;

    public int bodyMonitorDataSignQuality;
    public int bodyMonitorDataSignQualitySelect;

    public int bodyMonitorDataFitOk;
    public int bodyMonitorDataFitOkSelect;

    public int bodyMonitorDataTotalDistance;
    public int bodyMonitorDataTotalDistanceSelect;

    public int bodyMonitorDataVo2;
    public int bodyMonitorDataVo2Select;

    public int bodyMonitorDataCaloriesRate;
    public int bodyMonitorDataCaloriesRateSelect;

    public int bodyMonitorDataCaloriesTotal;
    public int bodyMonitorDataCaloriesTotalSelect;

    public int bodyMonitorDataSpeed;
    public int bodyMonitorDataSpeedSelect;

    public int bodyMonitorDataTotalSteps;
    public int bodyMonitorDataTotalStepsSelect;

    public int bodyMonitorDataHeartRateMin;
    public int bodyMonitorDataHeartRateMinSelect;
    public int bodyMonitorDataHeartRateMax;
    public int bodyMonitorDataHeartRateMaxSelect;
    public int bodyMonitorDataVo2Max;
    /**
     * The Select companion of bodyMonitorDataVo2Max has "Session" in its name; toString prints
     * these two together as a pair.
     */
    public int bodyMonitorDataVo2MaxSessionSelect;

    public boolean bodyMonitorDataFitTracking;
    public int bodyMonitorDataFitTrackingSelect;

    public int bodyMonitorDataFitEval;
    public int bodyMonitorDataFitEvalSelect;

    // general remote control via AVRCP and extra features
    public Supported remoteAvrcpSupport;
    /**
     * The constructor starts the target at 0x02 and the function at 0.
     */
    public int remoteAvrcpTarget;
    public int remoteAvrcpFunction;

    // OTA update status
    public Supported otaUpdateSupport;
    /**
     * Most OTA values start at 0 or empty; otaUpdateVerifyStatus is the exception, starting at
     * 0xFF (255).
     */
    public int otaUpdateAllowed;
    public String otaUpdateSoftwareVersion;
    public int otaUpdateEraseDone;
    public int otaUpdateWriteProgress;
    public int otaUpdateVerifyStatus;
    /**
     * Although typed Supported, this field sits with the OTA progress values and, like the feature
     * flags, starts as UNKNOWN.
     */
    public Supported otaSetReadyToUpdate;

    // RF test
    public Supported rfTestModeSupport;
    public int rfTestMode;

    // headset mute
    public Supported muteSupport;
    public int mute;

    // headset vibra
    public Supported vibraSupport;
    public int vibra;

    // headset voice dial
    public Supported voiceDialSupport;
    public int voiceDial;

    // headset in ear detect
    public Supported inEarDetectSupport;
    public int inEarDetect;

    // headset button swap
    public Supported buttonSwapFunctionSupport;
    public int buttonSwapFunction;

    public Supported ndavcSupport;
    public int ndavc;

    /**
     * Fields not assigned here keep their initializer or Java default (0, false or null), for
     * example muteReminder, intelliTone, the sound-mode and ANC values, bonded and the battery
     * fields. The only String left null after construction is availableLanguagesStr.
     */
    public Headset() {
        // start values, support of every feature not yet known
        callStatusSupport = Supported.UNKNOWN;

        callCallerIdRemote = "";

        autoRejectBgWaitingSupport = Supported.UNKNOWN;
        autoRejectBgWaiting = 0;

        muteReminderSupport = Supported.UNKNOWN;
        soundModeSupport = Supported.UNKNOWN;
        activeNoiseCancellationSupport = Supported.UNKNOWN;
        ancLedSupport = Supported.UNKNOWN;
        ancLed = 0;
        ancMonitorLedSupport = Supported.UNKNOWN;
        ancMonitorLed = 0;
        voicepromptsSupport = Supported.UNKNOWN;
        voiceprompts = 0;
        voiceVariantSupport = Supported.UNKNOWN;
        voiceVariant = 0;

        motionsensorSupport = Supported.UNKNOWN;
        motionsensorAnswercall = 0;
        motionsensorEcoMode = 0;
        motionsensorEnvironmentalMode = 0;
        batteryStatusSupport = Supported.UNKNOWN;
        versionSupport = Supported.UNKNOWN;
        version = "";
        availableLanguagesSupport = Supported.UNKNOWN;
        availableLanguages = 0;
        availableLanguagesStr = null;
        pidSupport = Supported.UNKNOWN;
        pid = 0;
        fwuProtocolSupport = Supported.UNKNOWN;
        fwuProtocol = 0;
        intellitoneSupport = Supported.UNKNOWN;
        busylightSupport = Supported.UNKNOWN;
        busylight = 0;
        cookieSupport = Supported.UNKNOWN;
        cookie = "";

        // Body Monitor support
        bodyMonitorSupport = Supported.UNKNOWN;
        bodyMonitorActive = 0;

        bodyMonitorConfigAgeData = 360;
        bodyMonitorConfigAgeSelect = 0;
        bodyMonitorConfigGenderData = 1;
        bodyMonitorConfigGenderSelect = 0;
        bodyMonitorConfigWeightData = 816;
        bodyMonitorConfigWeightSelect = 0;
        bodyMonitorConfigHeightData = 180;
        bodyMonitorConfigHeightSelect = 0;
        bodyMonitorConfigHeartRateRestingData = 72;
        bodyMonitorConfigHeartRateRestingSelect = 0;
        bodyMonitorConfigHeartRateMaxData = 220;
        bodyMonitorConfigHeartRateMaxSelect = 0;
        bodyMonitorConfigActivityModeData = 1;
        bodyMonitorConfigActivityModeSelect = 0;
        bodyMonitorConfigWalkCalData = 8192;
        bodyMonitorConfigWalkCalSelect = 0;
        bodyMonitorConfigRunCalData = 8192;
        bodyMonitorConfigRunCalSelect = 0;
        bodyMonitorConfigUpdateRateData = 3;
        bodyMonitorConfigUpdateRateSelect = 0;
        bodyMonitorConfigClearValuesData = 1;
        bodyMonitorConfigClearValuesSelect = 0;

        bodyMonitorDataHeartRate = 0;
        bodyMonitorDataHeartRateSelect = 0;

        bodyMonitorDataStepRate = 0;
        bodyMonitorDataStepRateSelect = 0;

        bodyMonitorDataSignQuality = 0;
        bodyMonitorDataSignQualitySelect = 0;

        bodyMonitorDataFitOk = 0;
        bodyMonitorDataFitOkSelect = 0;

        bodyMonitorDataTotalDistance = 0;
        bodyMonitorDataTotalDistanceSelect = 0;

        bodyMonitorDataVo2 = 0;
        bodyMonitorDataVo2Select = 0;

        bodyMonitorDataCaloriesRate = 0;
        bodyMonitorDataCaloriesRateSelect = 0;

        bodyMonitorDataCaloriesTotal = 0;
        bodyMonitorDataCaloriesTotalSelect = 0;

        bodyMonitorDataSpeed = 0;
        bodyMonitorDataSpeedSelect = 0;

        bodyMonitorDataTotalSteps = 0;
        bodyMonitorDataTotalStepsSelect = 0;

        bodyMonitorDataHeartRateMin = 0;
        bodyMonitorDataHeartRateMinSelect = 0;

        bodyMonitorDataHeartRateMax = 0;
        bodyMonitorDataHeartRateMaxSelect = 0;

        bodyMonitorDataVo2Max = 0;
        bodyMonitorDataVo2MaxSessionSelect = 0;

        bodyMonitorDataFitTracking = false;
        bodyMonitorDataFitTrackingSelect = 0;

        bodyMonitorDataFitEval = 0;
        bodyMonitorDataFitEvalSelect = 0;

        // general remote control via AVRCP and extra features
        remoteAvrcpSupport = Supported.UNKNOWN;
        remoteAvrcpTarget = 0x02;
        remoteAvrcpFunction = 0;

        // OTA update status
        otaUpdateSupport = Supported.UNKNOWN;
        otaUpdateAllowed = 0;
        otaUpdateSoftwareVersion = "";
        otaUpdateEraseDone = 0;
        otaUpdateWriteProgress = 0;
        otaUpdateVerifyStatus = 0xFF;
        otaSetReadyToUpdate = Supported.UNKNOWN;

        // RF test
        rfTestModeSupport = Supported.UNKNOWN;
        rfTestMode = 0;

        // headset mute
        muteSupport = Supported.UNKNOWN;
        mute = 0;

        // headset vibra
        vibraSupport = Supported.UNKNOWN;
        vibra = 0;

        // headset voice dial
        voiceDialSupport = Supported.UNKNOWN;
        voiceDial = 0;

        // headset in ear detect
        inEarDetectSupport = Supported.UNKNOWN;
        inEarDetect = 0;

        // headset button swap
        buttonSwapFunctionSupport = Supported.UNKNOWN;
        buttonSwapFunction = 0;

        ndavcSupport = Supported.UNKNOWN;
        ndavc = 0;
    }

    /**
     * Maps a support flag to a four-character tag ending in a space, e.g. YES gives "(+) ", NO
     * gives "(-) " and UNKNOWN gives "(?) ". A null argument matches none of the three tests and
     * returns null, which both StringBuilder.append and string concatenation render as the text
     * "null". The method is final, so subclasses cannot change the tags.
     */
    public final String supportIndicator(Supported s) {
        if (s == Supported.YES) {
            return "(+) ";
        } else if (s == Supported.NO) {
            return "(-) ";
        } else if (s == Supported.UNKNOWN) {
            return "(?) ";
        }
        return null;
    }

    @Override
    public String toString() {
        // The output opens with a newline and a start marker and closes with an end marker, so a
        // dump begins on its own line in a log and its bounds are easy to find.
        StringBuilder sb = new StringBuilder("\n<<<<<<<<<< start >>>>>>>>>>\n");
        sb.append(Headset.class.getName() + " ");
        sb.append(bluetoothAddress + "\n");
        sb.append(connected + " ");
        // Bonding and target are printed as raw numbers, not constant names, e.g. "bonded:3
        // target:-1".
        sb.append("bonded:").append(bonded).append(" ").append("target:").append(targetPhone).append("\n");
        sb.append("batt:").append(charging).append(",");
        sb.append(batteryCritical + ",");
        sb.append(batteryPercent).append("\n");
        sb.append("call:").append(callStatus).append(" \"");
        sb.append(callCallerId + "\"\n");

        // The tag follows the label directly and keeps its trailing space, so a fresh object
        // prints "version(?) : " with the empty version, and the next line prints "pid(?) : 0".
        sb.append("version" + supportIndicator(versionSupport) + ": " + version + "\n");
        sb.append("pid").append(supportIndicator(pidSupport)).append(": ").append(pid).append("\n");

        sb.append("mute reminder").append(supportIndicator(muteReminderSupport)).append(": ").append(muteReminder).append("\n");
        // Prints five values on one line after the tag, e.g. "soundMode(?) : 0,0,0,0,0" for a
        // fresh object, with the mode itself last.
        sb.append("soundMode").append(supportIndicator(soundModeSupport)).append(": ").append(soundModeMin).append(",");
        sb.append(soundModeCenter + ",");
        sb.append(soundModeMax + ",");
        sb.append(soundModeNumberParam + ",");

        sb.append(soundMode).append("\n");

        sb.append("intellitone").append(supportIndicator(intellitoneSupport)).append(": ").append(intelliTone).append("\n");
        sb.append("ANC gain").append(supportIndicator(activeNoiseCancellationSupport)).append(": ").append(activeNoiseCancellationGain).append("\n");
        sb.append("Busylight").append(supportIndicator(busylightSupport)).append(": ").append(busylight).append("\n");
        sb.append("Voiceprompts").append(supportIndicator(voicepromptsSupport)).append(": ").append(voiceprompts).append("\n");
        sb.append("VoiceVariant").append(supportIndicator(voiceVariantSupport)).append(": ").append(voiceVariant).append("\n");
        // All three motion-sensor settings share one line under a single support tag.
        sb.append("Motionsensor").append(supportIndicator(motionsensorSupport)).append(": Answer call:").append(motionsensorAnswercall).append(" Eco mode: ").append(motionsensorEcoMode).append(" Envir. mode: ").append(motionsensorEnvironmentalMode).append("\n");

        sb.append("autoRejectBgWaiting").append(autoRejectBgWaiting).append("\n");

        // Remote connection state, remote device type, remote call status and remote caller id are
        // grouped after the local feature lines. The caller id is wrapped in quotes so that an
        // empty id is still visible as "".
        sb.append("remote:").append(connectedRemote).append(" ");
        sb.append("type:").append(deviceTypeRemote).append("\n");
        sb.append("callStatusRemote:").append(callStatusRemote).append(" \"");
        sb.append(callCallerIdRemote + "\" \n");


        // The body-monitor section is printed whatever the support flag says, so its values appear
        // even when support is NO or UNKNOWN.
        sb.append("BodyMonitor " + supportIndicator(bodyMonitorSupport) + "\n");
        sb.append("bodyMonitorActive : ").append(bodyMonitorActive).append("\n");

        // Labels are padded to a fixed width so the Select and Data columns line up; a new row
        // needs the same padding to keep the alignment.
        sb.append("bodyMonitorConfigAgeSelect              : ").append(bodyMonitorConfigAgeSelect).append(" bodyMonitorConfigAgeData                : ").append(bodyMonitorConfigAgeData).append("\n");
        sb.append("bodyMonitorConfigGenderSelect           : ").append(bodyMonitorConfigGenderSelect).append(" bodyMonitorConfigGenderData             : ").append(bodyMonitorConfigGenderData).append("\n");
        sb.append("bodyMonitorConfigWeightSelect           : ").append(bodyMonitorConfigWeightSelect).append(" bodyMonitorConfigWeightData             : ").append(bodyMonitorConfigWeightData).append("\n");
        sb.append("bodyMonitorConfigHeightSelect           : ").append(bodyMonitorConfigHeightSelect).append(" bodyMonitorConfigHeightData             : ").append(bodyMonitorConfigHeightData).append("\n");
        sb.append("bodyMonitorConfigHeartRateRestingSelect : ").append(bodyMonitorConfigHeartRateRestingSelect).append(" bodyMonitorConfigHeartRateRestingData   : ").append(bodyMonitorConfigHeartRateRestingData).append("\n");
        sb.append("bodyMonitorConfigHeartRateMaxSelect     : ").append(bodyMonitorConfigHeartRateMaxSelect).append(" bodyMonitorConfigHeartRateMaxData       : ").append(bodyMonitorConfigHeartRateMaxData).append("\n");
        sb.append("bodyMonitorConfigActivityModeSelect     : ").append(bodyMonitorConfigActivityModeSelect).append(" bodyMonitorConfigActivityModeData       : ").append(bodyMonitorConfigActivityModeData).append("\n");
        sb.append("bodyMonitorConfigWalkCalSelect          : ").append(bodyMonitorConfigWalkCalSelect).append(" bodyMonitorConfigWalkCalData            : ").append(bodyMonitorConfigWalkCalData).append("\n");
        sb.append("bodyMonitorConfigRunCalSelect           : ").append(bodyMonitorConfigRunCalSelect).append(" bodyMonitorConfigRunCalData             : ").append(bodyMonitorConfigRunCalData).append("\n");
        sb.append("bodyMonitorConfigUpdateRateSelect       : ").append(bodyMonitorConfigUpdateRateSelect).append(" bodyMonitorConfigUpdateRateData         : ").append(bodyMonitorConfigUpdateRateData).append("\n");

        // Live readings use the same Select-then-Data layout as the configuration rows above.
        sb.append("bodyMonitorDataHeartRateSelect          : ").append(bodyMonitorDataHeartRateSelect).append(" bodyMonitorDataHeartRate                : ").append(bodyMonitorDataHeartRate).append("\n");
        sb.append("bodyMonitorDataStepRateSelect           : ").append(bodyMonitorDataStepRateSelect).append(" bodyMonitorDataStepRate                 : ").append(bodyMonitorDataStepRate).append("\n");
        sb.append("bodyMonitorDataSignQualitySelect        : ").append(bodyMonitorDataSignQualitySelect).append(" bodyMonitorDataSignQuality              : ").append(bodyMonitorDataSignQuality).append("\n");
        sb.append("bodyMonitorDataFitOkSelect              : ").append(bodyMonitorDataFitOkSelect).append(" bodyMonitorDataFitOk                    : ").append(bodyMonitorDataFitOk).append("\n");
        sb.append("bodyMonitorDataTotalDistanceSelect      : ").append(bodyMonitorDataTotalDistanceSelect).append(" bodyMonitorDataTotalDistance            : ").append(bodyMonitorDataTotalDistance).append("\n");
        sb.append("bodyMonitorDataVo2Select                : ").append(bodyMonitorDataVo2Select).append(" bodyMonitorDataVo2                      : ").append(bodyMonitorDataVo2).append("\n");
        sb.append("bodyMonitorDataCaloriesRateSelect       : ").append(bodyMonitorDataCaloriesRateSelect).append(" bodyMonitorDataCaloriesRate             : ").append(bodyMonitorDataCaloriesRate).append("\n");
        sb.append("bodyMonitorDataCaloriesTotalSelect      : ").append(bodyMonitorDataCaloriesTotalSelect).append(" bodyMonitorDataCaloriesTotal            : ").append(bodyMonitorDataCaloriesTotal).append("\n");
        sb.append("bodyMonitorDataSpeedSelect              : ").append(bodyMonitorDataSpeedSelect).append(" bodyMonitorDataSpeed                    : ").append(bodyMonitorDataSpeed).append("\n");
        sb.append("bodyMonitorDataHeartRateMinSelect       : ").append(bodyMonitorDataHeartRateMinSelect).append(" bodyMonitorDataHeartRateMin             : ").append(bodyMonitorDataHeartRateMin).append("\n");
        sb.append("bodyMonitorDataHeartRateMaxSelect       : ").append(bodyMonitorDataHeartRateMaxSelect).append(" bodyMonitorDataHeartRateMax             : ").append(bodyMonitorDataHeartRateMax).append("\n");
        sb.append("bodyMonitorDataVo2MaxSessionSelect      : ").append(bodyMonitorDataVo2MaxSessionSelect).append(" bodyMonitorDataVo2Max                   : ").append(bodyMonitorDataVo2Max).append("\n");


        // No separator line sits between the last reading row and this end marker; the marker's
        // leading newline provides the blank line.
        sb.append("\n<<<<<<<<<< end >>>>>>>>>>\n");

        return sb.toString();
    }
}
