/*
 * Holds the parameters of one star that moves along a straight line, plus randomized spin data for
 * four layers.
 */
package FentaRen.furyborn.client.util;

public class LinearStar {
    public float startX, height, startZ, moveAngle, speed, maxDist, phase;
    public float starOuter, starInner;
    public float[] layerRotSpeeds = new float[4];
    public float[] layerBaseRots = new float[4];

    public LinearStar(float startX, float height, float startZ, float moveAngle, float speed, float maxDist, float phase, float starOuter) {
        this.startX = startX;
        this.height = height;
        this.startZ = startZ;
        this.moveAngle = moveAngle;
        this.speed = speed;
        this.maxDist = maxDist;
        this.phase = phase;
        this.starOuter = starOuter;
        // The inner radius is fixed at 40 percent of the outer radius; for example, 10 gives 4.
        this.starInner = starOuter * 0.4f;

        // Each construction draws fresh Math.random values, so two stars built from the same
        // arguments spin differently.
        for (int i = 0; i < 4; i++) {
            // Random rotation speed in [-3, 3) and random starting angle per layer
            layerRotSpeeds[i] = (float) (Math.random() * 6.0 - 3.0);
            layerBaseRots[i] = (float) (Math.random() * 360.0);
        }
    }
}
