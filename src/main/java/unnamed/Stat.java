/*
 * Declares thirty-four shared stat objects, each made once when the class is initialized and each
 * carrying its own number.
 */
package unnamed;

/**
 * The player stats, one constant per stat, numbered 0 to 33 in the order ModeType.values lists them.
 * Each constant keeps its number as its id.
 */
public class Stat {
   /**
    * Set only by the constructor and final after that; for each constant it equals the digits in
    * the constant's name, so STAT_12 has id 12.
    */
   final int id;

   /**
    * The ids run without gaps from 0 to 33, so an id can serve as the index into a 34-slot array,
    * with STAT_33 at index 33.
    */
   public static final Stat STAT_0 = new Stat(0);
   public static final Stat STAT_1 = new Stat(1);
   public static final Stat STAT_2 = new Stat(2);
   public static final Stat STAT_3 = new Stat(3);
   public static final Stat STAT_4 = new Stat(4);
   public static final Stat STAT_5 = new Stat(5);
   public static final Stat STAT_6 = new Stat(6);
   public static final Stat STAT_7 = new Stat(7);
   public static final Stat STAT_8 = new Stat(8);
   public static final Stat STAT_9 = new Stat(9);
   public static final Stat STAT_10 = new Stat(10);
   public static final Stat STAT_11 = new Stat(11);
   public static final Stat STAT_12 = new Stat(12);
   public static final Stat STAT_13 = new Stat(13);
   public static final Stat STAT_14 = new Stat(14);
   public static final Stat STAT_15 = new Stat(15);
   public static final Stat STAT_16 = new Stat(16);
   public static final Stat STAT_17 = new Stat(17);
   public static final Stat STAT_18 = new Stat(18);
   public static final Stat STAT_19 = new Stat(19);
   public static final Stat STAT_20 = new Stat(20);
   public static final Stat STAT_21 = new Stat(21);
   public static final Stat STAT_22 = new Stat(22);
   public static final Stat STAT_23 = new Stat(23);
   public static final Stat STAT_24 = new Stat(24);
   public static final Stat STAT_25 = new Stat(25);
   public static final Stat STAT_26 = new Stat(26);
   public static final Stat STAT_27 = new Stat(27);
   public static final Stat STAT_28 = new Stat(28);
   public static final Stat STAT_29 = new Stat(29);
   public static final Stat STAT_30 = new Stat(30);
   public static final Stat STAT_31 = new Stat(31);
   public static final Stat STAT_32 = new Stat(32);
   public static final Stat STAT_33 = new Stat(33);

   /**
    * Package-private, so code outside this package gets stats only through these constants; no
    * range is checked, so any int is kept as given.
    */
   Stat(int id) {
      this.id = id;
   }
}
