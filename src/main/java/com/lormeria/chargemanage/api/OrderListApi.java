/*
 * Describes a paged order-list request, filtered by lot name and status, together with the Bean
 * that holds one reply: a list of orders, a total and an untyped map. Each setter sets one field
 * and returns this, so the setters chain in any order. Any filter left unset stays null.
 */
package com.lormeria.chargemanage.api;

import com.lormeria.chargemanage.api.bean.Order;
import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;

public class OrderListApi implements IRequestApi {
    private String lotName;
    private Integer pageNumber;
    private Integer pageSize;
    private Integer status;

    public OrderListApi setLotName(String lotName) {
        this.lotName = lotName;
        return this;
    }

    public OrderListApi setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public OrderListApi setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public OrderListApi setStatus(Integer status) {
        this.status = status;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/order/list";
    }

    public final static class Bean {

        /**
         * Declared Object, so its runtime type is whatever the parser builds. A caller must check
         * that type before casting.
         */
        private Object map;
        /**
         * total and list are boxed objects, so either is null when its key is absent. Check them
         * before unboxing total or iterating list.
         */
        private Integer total;
        private ArrayList<Order> list;

        public ArrayList<Order> getList() {
            return list;
        }

        public void setList(ArrayList<Order> list) {
            this.list = list;
        }

        public Object getMap() {
            return map;
        }

        public void setMap(Object map) {
            this.map = map;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "list=" + list +
                    ", map=" + map +
                    ", total=" + total +
                    '}';
        }
    }
}
