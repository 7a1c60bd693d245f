package syvelio.mage.deviceid;

/**
 * 设备厂商提供的匿名设备标识(OAID)
 * <p>
 * Stand-in for the device vendors' id service, which this host has not: no provider answers, so
 * isSupported() is false and DeviceInfo falls back to the Android id.
 */
public class DeviceIdHelper {

    private DeviceIdHelper() {
    }

    /**
     * 当前设备是否提供匿名设备标识
     */
    public static boolean isSupported() {
        return false;
    }

    /**
     * 匿名设备标识，不支持时为null
     */
    public static String getDeviceId() {
        return null;
    }
}
