package com.lormeria.chargemanage.api.bean;

/**
 * One row of the order list.
 */
public class Order {

    /**
     * A primitive, so it goes into the details Intent as an int.
     */
    private int id;
    private String lotName;
    /**
     * 3 is still charging (no end time or amount yet), 4 finished.
     */
    private Integer status;
    private String startTime;
    private String endTime;
    /**
     * Null while the order is charging.
     */
    private Number receiveAmount;

    public int getId() {
        return id;
    }

    public String getLotName() {
        return lotName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Number getReceiveAmount() {
        return receiveAmount;
    }
}
