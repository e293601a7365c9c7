// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.entity.dataEntity;

/** One blood-oxygen reading; the ring sends each as a text line "epochSeconds,spo2". */
public class BloodOxygenModel {
    public long datetime;
    public int value;

    public static BloodOxygenModel StringTurnModel(String line) {
        String[] parts = line.trim().split(",");
        BloodOxygenModel model = new BloodOxygenModel();
        model.datetime = Long.parseLong(parts[0].trim());
        model.value = Integer.parseInt(parts[1].trim());
        return model;
    }

    @Override
    public String toString() {
        return "BloodOxygenModel{datetime=" + datetime + ", value=" + value + "}";
    }
}
