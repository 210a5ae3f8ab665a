// Stand-in for Mekanism 10.4 ProgressType: the shape and size of a progress bar.
package mekanism.client.gui.element.progress;

public enum ProgressType {
    BAR(25, 9);

    final int width;
    final int height;

    ProgressType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
