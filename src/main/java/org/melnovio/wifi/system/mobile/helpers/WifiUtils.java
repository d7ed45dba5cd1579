/*
 * Static helpers that turn raw scan fields into display values. They convert a capabilities string
 * into a security label, an RSSI in dBm into a percent from 0 to 100, and a frequency in MHz into
 * a channel number, with 0 meaning no channel is known. The adapters call these when building
 * their rows.
 */
package org.melnovio.wifi.system.mobile.helpers;

public class WifiUtils {

    private static final String[] SECURITY_TYPES = { "WEP", "PSK", "EAP" };

    /**
     * WEP, PSK, EAPを含んでいない場合はセキュリティタイプとみなさず、
     * Openとする
     */
    public static String detectSecurity(String rawSecurityType) {
        String securityType = "Open";

        if (rawSecurityType != null) {
            // Scans from the end of SECURITY_TYPES, so EAP is tried before PSK and PSK before WEP;
            // a string containing both EAP and PSK yields EAP.
            for (int i = SECURITY_TYPES.length - 1; i >= 0; i--) {
                String typeString = SECURITY_TYPES[i];
                if (rawSecurityType.contains(typeString)) {
                    securityType = typeString;
                    break;
                }
            }
        }

        return securityLabel(securityType);
    }

    public static String securityLabel(String securityType) {
        String label;

        // Only strings outside the four cases fall through to "Unknown"; detectSecurity never
        // passes one.
        switch (securityType) {
            case "Open":
                label = "Open";
                break;

            case "WEP":
                label = "WEP";
                break;

            case "PSK":
                label = "WPA/WPA2 PSK";
                break;

            case "EAP":
                label = "Enterprise(802.1x)";
                break;

            default:
                label = "Unknown";
        }

        return label;
    }

    public static int rssiToPercent(int rssi) {
        final int min = -100;
        final int max = -40;

        // Maps the range -100 to -40 dBm linearly, at about 1.67 percent per dB. For example, -70
        // gives (int)(1.667 × 30) = 50, while -30 would give 116 before ViewUtils.clamp bounds it
        // to 0 to 100.
        float percentPerDb = 100.0f / (max - min);
        int percent = (int)(percentPerDb * (rssi - min));

        return ViewUtils.clamp(percent, 0, 100);
    }

    public static int frequencyToChannel(int frequency) {
        // Frequencies must be exact MHz values; anything not listed, including near misses,
        // returns 0, which the adapters read as no channel to show.
        switch (frequency) {
            case 2412: return 1;
            case 2417: return 2;
            case 2422: return 3;
            case 2427: return 4;
            case 2432: return 5;
            case 2437: return 6;
            case 2442: return 7;
            case 2447: return 8;
            case 2452: return 9;
            case 2457: return 10;
            case 2462: return 11;
            case 2467: return 12;
            case 2472: return 13;
            case 2484: return 14;

            case 3660:
            case 5660:return 132;
            case 3665:return 133;
            case 3670:return 134;
            case 3680:return 136;
            case 3685:return 137;
            case 3690:return 138;

            case 5180: return 36;
            case 5200: return 40;
            case 5220: return 44;
            case 5240: return 48;
            case 5260: return 52;
            case 5280: return 56;
            case 5300: return 60;
            case 5320: return 64;
            case 5500: return 100;
            case 5520: return 104;
            case 5540: return 108;
            case 5560: return 112;
            case 5580: return 116;
            case 5600: return 120;
            case 5620: return 124;
            case 5640: return 128;
            case 5680: return 136;
            case 5700: return 140;
            case 5745: return 149;
            case 5765: return 153;
            case 5785: return 157;
            case 5805: return 161;
            case 5825: return 165;
            default: return 0;
        }
    }

}
