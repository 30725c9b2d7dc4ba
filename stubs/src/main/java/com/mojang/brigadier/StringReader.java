// Stand-in of Brigadier's StringReader for running the mod here.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A cursor over a command line. */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public String getString() { return string; }

    public int getCursor() { return cursor; }

    public void setCursor(int cursor) { this.cursor = cursor; }

    public boolean canRead() { return cursor < string.length(); }

    public char peek() { return string.charAt(cursor); }

    public char read() { return string.charAt(cursor++); }

    public void skip() { cursor++; }

    public String getRemaining() { return string.substring(cursor); }

    public void skipWhitespace() {
        while (canRead() && Character.isWhitespace(peek())) skip();
    }

    /** Reads the longest run of 0-9 A-Z a-z _ - . + (possibly empty). */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && unquoted(peek())) skip();
        return string.substring(start, cursor);
    }

    /** Reads a "quoted phrase" (\ escapes " and \) or else an unquoted string. */
    public String readString() throws CommandSyntaxException {
        // Only a double quote opens a quoted phrase here; Brigadier also accepts a single quote,
        // closed by another.
        if (!canRead() || peek() != '"') return readUnquotedString();
        skip();
        StringBuilder text = new StringBuilder();
        while (canRead()) {
            char c = read();
            if (c == '\\' && canRead()) {
                c = read();
                // Brigadier moves the cursor back onto the bad character before throwing; this
                // stub leaves it just past it.
                if (c != '"' && c != '\\') throw new CommandSyntaxException("Invalid escape sequence '\\" + c + "' in quoted string");
                text.append(c);
            } else if (c == '"') {
                return text.toString();
            } else {
                text.append(c);
            }
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && (peek() >= '0' && peek() <= '9' || peek() == '-' || peek() == '.')) skip();
        String number = string.substring(start, cursor);
        if (number.isEmpty()) throw new CommandSyntaxException("Expected integer");
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid integer '" + number + "'");
        }
    }

    private static boolean unquoted(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }
}
