package config;

/**
 * Device-add flow switch: when set, the guide page goes straight to scanning and skips the mode
 * choice.
 */
public class DeviceConfig {
    public static boolean skipModeSelect;
}
