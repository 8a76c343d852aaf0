/*
 * Orders contact beans by their index letter for sorting a contact list, with "#" after every
 * letter.
 */
package com.lormeria.chargemanage.util;

import com.lormeria.chargemanage.api.ContactsListApi;

import java.util.Comparator;

/**
 *    desc   : 按索引字母排序联系人，A-Z 在前，"#" 排在最后；同一字母保持原顺序
 */
public class PinyinComparator implements Comparator<ContactsListApi.Bean> {

    @Override
    public int compare(ContactsListApi.Bean o1, ContactsListApi.Bean o2) {
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        }
        if (o1.getLetters().equals("#")) {
            return 1;
        }
        if (o2.getLetters().equals("#")) {
            return -1;
        }
        // Uses plain String order, which for single capital letters runs A to Z.
        return o1.getLetters().compareTo(o2.getLetters());
    }
}
