// Stand-in for Minecraft 1.20.1's MutableComponent (host code no registry serves): resolves translatable
// keys through Language and, as Minecraft does, fills only %s, %1$s and %%; an unknown key shows as
// the key itself.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?s|%%");
    private final String literal;
    private final String key;
    private final Object[] args;
    private Style style = Style.EMPTY;

    MutableComponent(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        style = style.m_178520_(formatting.color);
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    @Override
    public String getString() {
        if (literal != null) return literal;
        if (!Language.getInstance().has(key)) return key;
        Matcher matcher = ARGUMENT.matcher(Language.getInstance().getOrDefault(key));
        StringBuilder text = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            Object arg = matcher.group().equals("%%") ? "%"
                    : args[matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++];
            String shown = arg instanceof Component c ? c.getString() : String.valueOf(arg);
            matcher.appendReplacement(text, Matcher.quoteReplacement(shown));
        }
        return matcher.appendTail(text).toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
