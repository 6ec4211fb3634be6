/*
 * Supplies the fixed list of twelve zodiac signs as Constellation objects. It builds the list on
 * the first call and caches it in a static field. Every later call returns that same list
 * instance, so any change a caller makes to it is seen by all other callers, including the picker
 * popup that displays it.
 */
package com.prilania.base.entity;

import java.util.ArrayList;
import java.util.List;

public class ConstellationData {

    /**
     * Null until the first getConstellations call. After that it holds the shared list for the
     * life of the process.
     */
    private static List<Constellation> constellations;

    /**
     * 获取所有星座
     * @return 所有星座
     */
    public static List<Constellation> getConstellations() {
        // The list is built only while the cache is null, so the twelve entries are created once.
        // The order runs from Aquarius to Capricorn, and each short name is the full name without
        // its final character 座.
        if (constellations == null) {
            constellations = new ArrayList<>();
            Constellation item1 = new Constellation();
            item1.setName("水瓶座");
            item1.setShortName("水瓶");
            constellations.add(item1);
            Constellation item2 = new Constellation();
            item2.setName("双鱼座");
            item2.setShortName("双鱼");
            constellations.add(item2);
            Constellation item3 = new Constellation();
            item3.setName("白羊座");
            item3.setShortName("白羊");
            constellations.add(item3);
            Constellation item4 = new Constellation();
            item4.setName("金牛座");
            item4.setShortName("金牛");
            constellations.add(item4);
            Constellation item5 = new Constellation();
            item5.setName("双子座");
            item5.setShortName("双子");
            constellations.add(item5);
            Constellation item6 = new Constellation();
            item6.setName("巨蟹座");
            item6.setShortName("巨蟹");
            constellations.add(item6);
            Constellation item7 = new Constellation();
            item7.setName("狮子座");
            item7.setShortName("狮子");
            constellations.add(item7);
            Constellation item8 = new Constellation();
            item8.setName("处女座");
            item8.setShortName("处女");
            constellations.add(item8);
            Constellation item9 = new Constellation();
            item9.setName("天秤座");
            item9.setShortName("天秤");
            constellations.add(item9);
            Constellation item10 = new Constellation();
            item10.setName("天蝎座");
            item10.setShortName("天蝎");
            constellations.add(item10);
            Constellation item11 = new Constellation();
            item11.setName("射手座");
            item11.setShortName("射手");
            constellations.add(item11);
            Constellation item12 = new Constellation();
            item12.setName("摩羯座");
            item12.setShortName("摩羯");
            constellations.add(item12);
        }
        return constellations;
    }
}
