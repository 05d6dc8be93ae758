// Stands in for old libGDX's com.badlogic.gdx.graphics.g2d.ParticleEmitter: keeps the values set on it; simulates nothing.
package com.badlogic.gdx.graphics.g2d;

public class ParticleEmitter {
    public final String name;
    private boolean continuous, completionAllowed;
    private ScaledNumericValue emission = new ScaledNumericValue(), angle = new ScaledNumericValue();

    ParticleEmitter(String name) {
        this.name = name;
    }

    ParticleEmitter(ParticleEmitter emitter) {
        name = emitter.name;
        continuous = emitter.continuous;
        emission.load(emitter.emission);
        angle.load(emitter.angle);
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    /**
     * Only sets a flag that nothing here reads; libGDX's emitter also runs its duration timer out,
     * so emission stops.
     */
    public void allowCompletion() {
        completionAllowed = true;
    }

    public ScaledNumericValue getEmission() {
        return emission;
    }

    public void setEmission(ScaledNumericValue emission) {
        this.emission = emission;
    }

    public ScaledNumericValue getAngle() {
        return angle;
    }

    public void setAngle(ScaledNumericValue angle) {
        this.angle = angle;
    }

    public static class ScaledNumericValue {
        private float lowMin, lowMax, highMin, highMax;

        /**
         * Copies only the four bounds; libGDX's load also copies the timeline, scaling, relative
         * and active settings.
         */
        public void load(ScaledNumericValue value) {
            lowMin = value.lowMin;
            lowMax = value.lowMax;
            highMin = value.highMin;
            highMax = value.highMax;
        }

        public void setLow(float value) {
            lowMin = lowMax = value;
        }

        public void setHigh(float value) {
            highMin = highMax = value;
        }

        public void setHigh(float min, float max) {
            highMin = min;
            highMax = max;
        }

        public void setHighMin(float highMin) {
            this.highMin = highMin;
        }

        public void setHighMax(float highMax) {
            this.highMax = highMax;
        }

        public float getHighMin() {
            return highMin;
        }

        public float getHighMax() {
            return highMax;
        }

        public float getLowMax() {
            return lowMax;
        }
    }
}
