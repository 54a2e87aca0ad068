// Stand-in for Bukkit's ChatColor (not Bukkit): the colour codes that SG-Commands sends.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), DARK_RED('4'), GREEN('a'), AQUA('b'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public String toString() {
        return "\u00a7" + code;
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
