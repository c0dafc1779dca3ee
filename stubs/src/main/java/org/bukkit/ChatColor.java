// Stand-in for the Bukkit API: only the members lKits calls.
package org.bukkit;

public enum ChatColor {
    RED('c'), GRAY('7');

    private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /**
     * Unlike Bukkit, this stub does not lowercase the code letter after the section sign.
     */
    public static String translateAlternateColorCodes(char alt, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == alt && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = '\u00a7';
            }
        }
        return new String(chars);
    }
}
