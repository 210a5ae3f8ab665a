// Stand-in for Minecraft 1.20.1 EditBox: tells its responder the text value it is set to.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94144_(String value) {
        if (responder != null) responder.accept(value.length() > 32 ? value.substring(0, 32) : value);
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }
}
