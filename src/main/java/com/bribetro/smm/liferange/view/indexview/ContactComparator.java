/*
 * Orders contacts by sortLetters, placing "@" before every other value and "#" after every other
 * value, with the rest in String order; the arguments must be ContactModel objects or the casts
 * throw.
 */
package com.bribetro.smm.liferange.view.indexview;

import java.util.Comparator;

/**
 * 联系人字母排序
 */
public class ContactComparator implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        return compareSortLetters((ContactModel) o, (ContactModel) t1);
    }

    /**
     * 通过@#首字母对所属项进行比较排序
     */
    public int compareSortLetters(ContactModel contactModel1, ContactModel contactModel2) {
        if (contactModel1.getSortLetters().equals(contactModel2.getSortLetters())) {
            return 0;
        }
        // Traced: an "@" first argument or a "#" second argument gives -1, and a "#" first
        // argument or an "@" second argument gives 1.
        if (!contactModel1.getSortLetters().equals("@") && !contactModel2.getSortLetters().equals("#")) {
            if (!contactModel1.getSortLetters().equals("#") && !contactModel2.getSortLetters().equals("@")) {
                return contactModel1.getSortLetters().compareTo(contactModel2.getSortLetters());
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }
}
