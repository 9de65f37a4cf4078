/*
 * Holds a fixed table of Opcode instances numbered 0 to 1007. Each instance carries an id, which
 * is its number times a constant multiplier, and a boolean flag. Static initialization creates
 * every instance once, and values() and list() hand them out as new arrays in number order. Three
 * static helpers sit alongside the table but do not touch it: formatDate writes a time as a
 * two-digit date read from CalendarSets.calendar, toRadixString writes an int in a radix from 2 to
 * 36 with an optional leading plus, and createToolkit picks a renderer factory by a mode number
 * under the class lock. Each helper catches any RuntimeException and rethrows whatever
 * ExceptionWrapper.wrap returns for it, together with a short fixed tag.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Both constructors are package-private, so only classes in package unnamed can build more
 * instances. Each constant is a single object created once during class initialization, so
 * comparing constants with == is reliable. The class does not override equals, so two separately
 * built Opcode objects with the same id are still different objects.
 */
public class Opcode {

   /**
    * Three constants are public: this one, OP_223 and OP_329. The rest are package-private. Like
    * most fields here, it is a blank final that the static block must assign exactly once, and the
    * compiler rejects any path that leaves it unassigned or assigns it twice. OP_515 is built with
    * flag true.
    */
   public static final Opcode OP_515;
   static final Opcode OP_354;
   static final Opcode OP_534;
   static final Opcode OP_382;
   static final Opcode OP_331;
   static final Opcode OP_285;
   static final Opcode OP_451;
   static final Opcode OP_681;
   static final Opcode OP_649;
   static final Opcode OP_349;
   /**
    * Public like OP_515, but the static block builds it with the one-argument constructor. Its
    * flag is therefore false, even though most of its neighbours in the first group get true.
    */
   public static final Opcode OP_223;
   static final Opcode OP_884;
   static final Opcode OP_156;
   static final Opcode OP_5;
   static final Opcode OP_704;
   static final Opcode OP_899;
   static final Opcode OP_870;
   static final Opcode OP_543;
   static final Opcode OP_96;
   static final Opcode OP_972;
   static final Opcode OP_935;
   static final Opcode OP_627;
   static final Opcode OP_298;
   static final Opcode OP_660;
   static final Opcode OP_317;
   static final Opcode OP_564;
   static final Opcode OP_797;
   static final Opcode OP_327;
   static final Opcode OP_889;
   static final Opcode OP_253;
   static final Opcode OP_123;
   /**
    * Public, and built in the static block with the two-argument constructor and flag true, so
    * code outside the package can read both its id and its flag.
    */
   public static final Opcode OP_329;
   static final Opcode OP_696;
   static final Opcode OP_207;
   static final Opcode OP_429;
   static final Opcode OP_938;
   static final Opcode OP_275;
   static final Opcode OP_964;
   static final Opcode OP_962;
   static final Opcode OP_934;
   static final Opcode OP_54;
   static final Opcode OP_903;
   static final Opcode OP_828;
   static final Opcode OP_883;
   static final Opcode OP_565;
   static final Opcode OP_570;
   static final Opcode OP_219;
   static final Opcode OP_245;
   static final Opcode OP_184;
   static final Opcode OP_399;
   static final Opcode OP_407;
   static final Opcode OP_121;
   static final Opcode OP_180;
   static final Opcode OP_947;
   static final Opcode OP_931;
   static final Opcode OP_358;
   static final Opcode OP_500;
   static final Opcode OP_134;
   static final Opcode OP_292;
   static final Opcode OP_613;
   static final Opcode OP_183;
   static final Opcode OP_866;
   static final Opcode OP_638;
   static final Opcode OP_558;
   static final Opcode OP_833;
   static final Opcode OP_642;
   static final Opcode OP_778;
   static final Opcode OP_466;
   static final Opcode OP_801;
   static final Opcode OP_757;
   static final Opcode OP_438;
   static final Opcode OP_869;
   static final Opcode OP_16;
   static final Opcode OP_647;
   static final Opcode OP_743;
   static final Opcode OP_145;
   static final Opcode OP_404;
   static final Opcode OP_973;
   static final Opcode OP_607;
   static final Opcode OP_44;
   static final Opcode OP_949;
   static final Opcode OP_773;
   static final Opcode OP_482;
   static final Opcode OP_505;
   static final Opcode OP_974;
   static final Opcode OP_882;
   static final Opcode OP_844;
   static final Opcode OP_834;
   static final Opcode OP_421;
   static final Opcode OP_248;
   static final Opcode OP_617;
   static final Opcode OP_452;
   static final Opcode OP_58;
   static final Opcode OP_286;
   static final Opcode OP_701;
   static final Opcode OP_853;
   static final Opcode OP_598;
   static final Opcode OP_632;
   static final Opcode OP_437;
   static final Opcode OP_116;
   static final Opcode OP_591;
   static final Opcode OP_709;
   static final Opcode OP_100;
   static final Opcode OP_735;
   static final Opcode OP_220;
   static final Opcode OP_989;
   static final Opcode OP_24;
   static final Opcode OP_182;
   static final Opcode OP_665;
   static final Opcode OP_913;
   static final Opcode OP_916;
   static final Opcode OP_197;
   static final Opcode OP_723;
   static final Opcode OP_643;
   static final Opcode OP_152;
   static final Opcode OP_45;
   static final Opcode OP_663;
   static final Opcode OP_370;
   static final Opcode OP_965;
   static final Opcode OP_295;
   static final Opcode OP_756;
   static final Opcode OP_176;
   static final Opcode OP_367;
   static final Opcode OP_271;
   static final Opcode OP_719;
   static final Opcode OP_21;
   static final Opcode OP_125;
   static final Opcode OP_6;
   static final Opcode OP_741;
   static final Opcode OP_858;
   static final Opcode OP_62;
   static final Opcode OP_170;
   static final Opcode OP_992;
   static final Opcode OP_747;
   static final Opcode OP_874;
   static final Opcode OP_628;
   static final Opcode OP_805;
   static final Opcode OP_550;
   static final Opcode OP_885;
   static final Opcode OP_600;
   static final Opcode OP_72;
   static final Opcode OP_575;
   static final Opcode OP_811;
   static final Opcode OP_900;
   static final Opcode OP_237;
   static final Opcode OP_825;
   static final Opcode OP_762;
   static final Opcode OP_115;
   static final Opcode OP_340;
   static final Opcode OP_478;
   static final Opcode OP_849;
   static final Opcode OP_342;
   static final Opcode OP_375;
   static final Opcode OP_616;
   static final Opcode OP_413;
   static final Opcode OP_502;
   static final Opcode OP_537;
   static final Opcode OP_425;
   static final Opcode OP_910;
   static final Opcode OP_977;
   static final Opcode OP_555;
   static final Opcode OP_955;
   static final Opcode OP_812;
   static final Opcode OP_667;
   static final Opcode OP_867;
   static final Opcode OP_467;
   static final Opcode OP_771;
   static final Opcode OP_675;
   static final Opcode OP_122;
   static final Opcode OP_50;
   static final Opcode OP_863;
   static final Opcode OP_346;
   static final Opcode OP_433;
   static final Opcode OP_32;
   static final Opcode OP_692;
   static final Opcode OP_679;
   static final Opcode OP_857;
   static final Opcode OP_852;
   static final Opcode OP_464;
   static final Opcode OP_330;
   static final Opcode OP_119;
   static final Opcode OP_527;
   static final Opcode OP_42;
   static final Opcode OP_614;
   static final Opcode OP_798;
   static final Opcode OP_3;
   static final Opcode OP_355;
   static final Opcode OP_414;
   static final Opcode OP_312;
   static final Opcode OP_148;
   static final Opcode OP_314;
   static final Opcode OP_456;
   static final Opcode OP_491;
   static final Opcode OP_980;
   static final Opcode OP_167;
   static final Opcode OP_345;
   static final Opcode OP_908;
   static final Opcode OP_454;
   static final Opcode OP_685;
   static final Opcode OP_528;
   static final Opcode OP_241;
   static final Opcode OP_36;
   static final Opcode OP_897;
   static final Opcode OP_553;
   static final Opcode OP_566;
   static final Opcode OP_353;
   static final Opcode OP_838;
   static final Opcode OP_470;
   static final Opcode OP_397;
   static final Opcode OP_766;
   static final Opcode OP_402;
   static final Opcode OP_781;
   static final Opcode OP_288;
   static final Opcode OP_927;
   static final Opcode OP_639;
   static final Opcode OP_194;
   static final Opcode OP_547;
   static final Opcode OP_861;
   static final Opcode OP_752;
   static final Opcode OP_387;
   static final Opcode OP_270;
   static final Opcode OP_95;
   static final Opcode OP_235;
   static final Opcode OP_374;
   static final Opcode OP_242;
   static final Opcode OP_535;
   static final Opcode OP_109;
   static final Opcode OP_476;
   static final Opcode OP_728;
   static final Opcode OP_411;
   static final Opcode OP_364;
   static final Opcode OP_264;
   static final Opcode OP_256;
   static final Opcode OP_891;
   static final Opcode OP_791;
   static final Opcode OP_846;
   static final Opcode OP_712;
   static final Opcode OP_85;
   static final Opcode OP_749;
   static final Opcode OP_14;
   static final Opcode OP_895;
   static final Opcode OP_332;
   static final Opcode OP_216;
   static final Opcode OP_86;
   static final Opcode OP_488;
   static final Opcode OP_265;
   static final Opcode OP_17;
   static final Opcode OP_360;
   static final Opcode OP_994;
   static final Opcode OP_817;
   static final Opcode OP_750;
   static final Opcode OP_990;
   static final Opcode OP_904;
   static final Opcode OP_777;
   static final Opcode OP_847;
   static final Opcode OP_403;
   static final Opcode OP_588;
   /**
    * Assigned here at its declaration instead of in the static block. Java runs static field
    * initializers and static blocks in source order, so OP_896, OP_225 and OP_946 already exist
    * when the static block starts. All three are built with flag true.
    */
   static final Opcode OP_896 = new Opcode(896, true);
   static final Opcode OP_774;
   static final Opcode OP_751;
   static final Opcode OP_930;
   static final Opcode OP_138;
   static final Opcode OP_657;
   static final Opcode OP_563;
   static final Opcode OP_599;
   static final Opcode OP_155;
   static final Opcode OP_154;
   static final Opcode OP_611;
   static final Opcode OP_521;
   static final Opcode OP_55;
   static final Opcode OP_779;
   static final Opcode OP_819;
   static final Opcode OP_682;
   static final Opcode OP_957;
   static final Opcode OP_277;
   static final Opcode OP_335;
   static final Opcode OP_610;
   static final Opcode OP_91;
   static final Opcode OP_545;
   static final Opcode OP_49;
   static final Opcode OP_177;
   static final Opcode OP_392;
   static final Opcode OP_503;
   static final Opcode OP_287;
   static final Opcode OP_887;
   static final Opcode OP_217;
   static final Opcode OP_605;
   static final Opcode OP_166;
   static final Opcode OP_767;
   static final Opcode OP_856;
   static final Opcode OP_862;
   static final Opcode OP_65;
   static final Opcode OP_406;
   static final Opcode OP_196;
   static final Opcode OP_187;
   static final Opcode OP_631;
   static final Opcode OP_594;
   static final Opcode OP_609;
   static final Opcode OP_608;
   static final Opcode OP_201;
   static final Opcode OP_344;
   static final Opcode OP_799;
   static final Opcode OP_604;
   static final Opcode OP_966;
   static final Opcode OP_733;
   static final Opcode OP_104;
   static final Opcode OP_251;
   static final Opcode OP_796;
   static final Opcode OP_676;
   static final Opcode OP_539;
   static final Opcode OP_98;
   static final Opcode OP_732;
   static final Opcode OP_146;
   static final Opcode OP_540;
   static final Opcode OP_460;
   static final Opcode OP_347;
   static final Opcode OP_939;
   static final Opcode OP_222;
   static final Opcode OP_892;
   static final Opcode OP_322;
   static final Opcode OP_969;
   static final Opcode OP_39;
   static final Opcode OP_877;
   static final Opcode OP_809;
   static final Opcode OP_700;
   static final Opcode OP_1;
   static final Opcode OP_463;
   static final Opcode OP_737;
   static final Opcode OP_474;
   static final Opcode OP_283;
   static final Opcode OP_636;
   static final Opcode OP_552;
   static final Opcode OP_557;
   static final Opcode OP_764;
   static final Opcode OP_436;
   static final Opcode OP_133;
   static final Opcode OP_385;
   static final Opcode OP_554;
   static final Opcode OP_252;
   static final Opcode OP_137;
   static final Opcode OP_519;
   static final Opcode OP_807;
   static final Opcode OP_651;
   static final Opcode OP_526;
   static final Opcode OP_755;
   static final Opcode OP_780;
   static final Opcode OP_520;
   static final Opcode OP_759;
   static final Opcode OP_294;
   static final Opcode OP_981;
   static final Opcode OP_837;
   static final Opcode OP_803;
   static final Opcode OP_954;
   static final Opcode OP_486;
   static final Opcode OP_770;
   static final Opcode OP_498;
   static final Opcode OP_567;
   static final Opcode OP_372;
   static final Opcode OP_281;
   static final Opcode OP_68;
   static final Opcode OP_510;
   static final Opcode OP_106;
   static final Opcode OP_250;
   static final Opcode OP_0;
   static final Opcode OP_941;
   static final Opcode OP_361;
   static final Opcode OP_601;
   static final Opcode OP_89;
   static final Opcode OP_427;
   static final Opcode OP_79;
   static final Opcode OP_224;
   static final Opcode OP_804;
   static final Opcode OP_67;
   static final Opcode OP_179;
   static final Opcode OP_722;
   static final Opcode OP_952;
   static final Opcode OP_192;
   static final Opcode OP_371;
   static final Opcode OP_81;
   static final Opcode OP_615;
   static final Opcode OP_48;
   static final Opcode OP_859;
   static final Opcode OP_293;
   static final Opcode OP_261;
   static final Opcode OP_509;
   static final Opcode OP_90;
   static final Opcode OP_924;
   static final Opcode OP_652;
   static final Opcode OP_160;
   static final Opcode OP_541;
   static final Opcode OP_490;
   static final Opcode OP_313;
   static final Opcode OP_195;
   static final Opcode OP_589;
   static final Opcode OP_984;
   static final Opcode OP_731;
   static final Opcode OP_827;
   static final Opcode OP_929;
   static final Opcode OP_915;
   static final Opcode OP_205;
   static final Opcode OP_341;
   static final Opcode OP_659;
   static final Opcode OP_128;
   static final Opcode OP_291;
   static final Opcode OP_84;
   static final Opcode OP_377;
   static final Opcode OP_606;
   static final Opcode OP_574;
   static final Opcode OP_7;
   static final Opcode OP_893;
   static final Opcode OP_356;
   static final Opcode OP_263;
   static final Opcode OP_854;
   static final Opcode OP_169;
   static final Opcode OP_282;
   static final Opcode OP_790;
   static final Opcode OP_792;
   static final Opcode OP_677;
   static final Opcode OP_472;
   static final Opcode OP_538;
   static final Opcode OP_274;
   static final Opcode OP_968;
   static final Opcode OP_693;
   static final Opcode OP_725;
   static final Opcode OP_200;
   static final Opcode OP_714;
   static final Opcode OP_63;
   static final Opcode OP_158;
   static final Opcode OP_468;
   static final Opcode OP_993;
   static final Opcode OP_621;
   static final Opcode OP_448;
   static final Opcode OP_496;
   static final Opcode OP_43;
   static final Opcode OP_352;
   static final Opcode OP_75;
   static final Opcode OP_190;
   static final Opcode OP_835;
   static final Opcode OP_215;
   static final Opcode OP_351;
   static final Opcode OP_662;
   static final Opcode OP_308;
   static final Opcode OP_672;
   static final Opcode OP_784;
   static final Opcode OP_209;
   static final Opcode OP_450;
   static final Opcode OP_165;
   static final Opcode OP_489;
   static final Opcode OP_655;
   static final Opcode OP_47;
   static final Opcode OP_325;
   static final Opcode OP_255;
   static final Opcode OP_763;
   static final Opcode OP_668;
   /**
    * Numbers run past 999, up to OP_1007, so the arrays from values() and list() have 1008 slots.
    * Any lookup sized by the number of constants must use 1008, not 1000, or the last eight
    * constants fall outside it.
    */
   static final Opcode OP_1006;
   static final Opcode OP_458;
   static final Opcode OP_410;
   static final Opcode OP_933;
   static final Opcode OP_401;
   static final Opcode OP_394;
   static final Opcode OP_127;
   static final Opcode OP_483;
   static final Opcode OP_529;
   static final Opcode OP_623;
   static final Opcode OP_284;
   static final Opcode OP_269;
   static final Opcode OP_548;
   static final Opcode OP_995;
   static final Opcode OP_576;
   static final Opcode OP_301;
   static final Opcode OP_445;
   static final Opcode OP_653;
   static final Opcode OP_840;
   static final Opcode OP_986;
   static final Opcode OP_321;
   static final Opcode OP_426;
   static final Opcode OP_985;
   static final Opcode OP_144;
   static final Opcode OP_4;
   static final Opcode OP_328;
   static final Opcode OP_69;
   static final Opcode OP_297;
   static final Opcode OP_455;
   static final Opcode OP_309;
   static final Opcode OP_485;
   static final Opcode OP_664;
   static final Opcode OP_348;
   static final Opcode OP_423;
   static final Opcode OP_157;
   static final Opcode OP_280;
   static final Opcode OP_713;
   static final Opcode OP_794;
   static final Opcode OP_800;
   static final Opcode OP_583;
   static final Opcode OP_408;
   static final Opcode OP_422;
   static final Opcode OP_680;
   static final Opcode OP_768;
   static final Opcode OP_881;
   static final Opcode OP_626;
   static final Opcode OP_532;
   static final Opcode OP_416;
   static final Opcode OP_718;
   static final Opcode OP_842;
   static final Opcode OP_117;
   static final Opcode OP_227;
   static final Opcode OP_444;
   static final Opcode OP_625;
   static final Opcode OP_46;
   static final Opcode OP_465;
   static final Opcode OP_556;
   static final Opcode OP_544;
   static final Opcode OP_181;
   static final Opcode OP_769;
   static final Opcode OP_568;
   static final Opcode OP_64;
   static final Opcode OP_163;
   static final Opcode OP_37;
   static final Opcode OP_206;
   static final Opcode OP_51;
   static final Opcode OP_494;
   static final Opcode OP_105;
   static final Opcode OP_816;
   static final Opcode OP_191;
   static final Opcode OP_101;
   static final Opcode OP_890;
   static final Opcode OP_359;
   static final Opcode OP_661;
   static final Opcode OP_479;
   static final Opcode OP_629;
   static final Opcode OP_260;
   static final Opcode OP_525;
   static final Opcode OP_140;
   static final Opcode OP_658;
   static final Opcode OP_164;
   static final Opcode OP_124;
   static final Opcode OP_398;
   static final Opcode OP_141;
   static final Opcode OP_238;
   static final Opcode OP_350;
   static final Opcode OP_343;
   static final Opcode OP_906;
   static final Opcode OP_97;
   static final Opcode OP_905;
   static final Opcode OP_894;
   static final Opcode OP_691;
   static final Opcode OP_932;
   static final Opcode OP_745;
   static final Opcode OP_823;
   static final Opcode OP_1001;
   static final Opcode OP_339;
   static final Opcode OP_38;
   static final Opcode OP_585;
   static final Opcode OP_151;
   static final Opcode OP_511;
   static final Opcode OP_795;
   static final Opcode OP_83;
   static final Opcode OP_1007;
   static final Opcode OP_531;
   static final Opcode OP_233;
   static final Opcode OP_61;
   static final Opcode OP_337;
   static final Opcode OP_571;
   static final Opcode OP_656;
   static final Opcode OP_462;
   static final Opcode OP_978;
   static final Opcode OP_789;
   static final Opcode OP_246;
   static final Opcode OP_77;
   static final Opcode OP_236;
   static final Opcode OP_514;
   static final Opcode OP_810;
   static final Opcode OP_979;
   static final Opcode OP_493;
   static final Opcode OP_267;
   static final Opcode OP_618;
   static final Opcode OP_622;
   static final Opcode OP_316;
   static final Opcode OP_829;
   static final Opcode OP_879;
   static final Opcode OP_415;
   static final Opcode OP_996;
   static final Opcode OP_457;
   static final Opcode OP_595;
   static final Opcode OP_727;
   static final Opcode OP_721;
   static final Opcode OP_189;
   static final Opcode OP_11;
   static final Opcode OP_240;
   static final Opcode OP_943;
   static final Opcode OP_630;
   static final Opcode OP_82;
   static final Opcode OP_259;
   static final Opcode OP_573;
   static final Opcode OP_229;
   static final Opcode OP_925;
   static final Opcode OP_22;
   static final Opcode OP_266;
   static final Opcode OP_173;
   static final Opcode OP_960;
   static final Opcode OP_982;
   static final Opcode OP_958;
   static final Opcode OP_678;
   static final Opcode OP_9;
   static final Opcode OP_218;
   static final Opcode OP_886;
   static final Opcode OP_586;
   static final Opcode OP_761;
   static final Opcode OP_434;
   static final Opcode OP_74;
   static final Opcode OP_388;
   static final Opcode OP_697;
   static final Opcode OP_971;
   static final Opcode OP_27;
   static final Opcode OP_501;
   static final Opcode OP_168;
   static final Opcode OP_446;
   static final Opcode OP_214;
   static final Opcode OP_254;
   static final Opcode OP_366;
   static final Opcode OP_824;
   static final Opcode OP_326;
   static final Opcode OP_517;
   static final Opcode OP_603;
   static final Opcode OP_970;
   static final Opcode OP_788;
   static final Opcode OP_87;
   static final Opcode OP_670;
   static final Opcode OP_508;
   static final Opcode OP_303;
   static final Opcode OP_720;
   static final Opcode OP_66;
   static final Opcode OP_738;
   static final Opcode OP_315;
   static final Opcode OP_376;
   static final Opcode OP_921;
   static final Opcode OP_907;
   static final Opcode OP_782;
   static final Opcode OP_942;
   static final Opcode OP_572;
   static final Opcode OP_821;
   static final Opcode OP_34;
   static final Opcode OP_671;
   static final Opcode OP_624;
   static final Opcode OP_60;
   static final Opcode OP_114;
   static final Opcode OP_518;
   static final Opcode OP_175;
   static final Opcode OP_159;
   static final Opcode OP_59;
   static final Opcode OP_383;
   static final Opcode OP_530;
   static final Opcode OP_23;
   static final Opcode OP_373;
   static final Opcode OP_203;
   static final Opcode OP_940;
   static final Opcode OP_619;
   static final Opcode OP_10;
   static final Opcode OP_318;
   static final Opcode OP_865;
   static final Opcode OP_584;
   static final Opcode OP_855;
   static final Opcode OP_142;
   static final Opcode OP_645;
   static final Opcode OP_569;
   static final Opcode OP_783;
   static final Opcode OP_31;
   static final Opcode OP_25;
   static final Opcode OP_409;
   static final Opcode OP_880;
   static final Opcode OP_612;
   static final Opcode OP_851;
   static final Opcode OP_717;
   static final Opcode OP_149;
   static final Opcode OP_368;
   static final Opcode OP_687;
   static final Opcode OP_202;
   static final Opcode OP_13;
   static final Opcode OP_484;
   static final Opcode OP_379;
   static final Opcode OP_88;
   static final Opcode OP_258;
   static final Opcode OP_234;
   static final Opcode OP_868;
   static final Opcode OP_378;
   static final Opcode OP_542;
   static final Opcode OP_937;
   static final Opcode OP_654;
   static final Opcode OP_864;
   static final Opcode OP_562;
   static final Opcode OP_112;
   static final Opcode OP_522;
   static final Opcode OP_8;
   static final Opcode OP_395;
   static final Opcode OP_961;
   static final Opcode OP_435;
   static final Opcode OP_826;
   static final Opcode OP_637;
   static final Opcode OP_815;
   static final Opcode OP_689;
   static final Opcode OP_431;
   static final Opcode OP_772;
   static final Opcode OP_920;
   static final Opcode OP_226;
   static final Opcode OP_959;
   static final Opcode OP_848;
   static final Opcode OP_744;
   static final Opcode OP_432;
   static final Opcode OP_871;
   static final Opcode OP_231;
   static final Opcode OP_439;
   static final Opcode OP_579;
   static final Opcode OP_592;
   static final Opcode OP_988;
   static final Opcode OP_110;
   static final Opcode OP_820;
   static final Opcode OP_380;
   static final Opcode OP_839;
   static final Opcode OP_918;
   static final Opcode OP_699;
   static final Opcode OP_172;
   static final Opcode OP_338;
   static final Opcode OP_787;
   static final Opcode OP_430;
   static final Opcode OP_707;
   static final Opcode OP_581;
   static final Opcode OP_730;
   static final Opcode OP_70;
   static final Opcode OP_901;
   static final Opcode OP_323;
   static final Opcode OP_94;
   static final Opcode OP_760;
   static final Opcode OP_481;
   static final Opcode OP_845;
   static final Opcode OP_694;
   static final Opcode OP_447;
   static final Opcode OP_936;
   static final Opcode OP_512;
   static final Opcode OP_386;
   static final Opcode OP_987;
   static final Opcode OP_945;
   static final Opcode OP_453;
   static final Opcode OP_393;
   static final Opcode OP_710;
   static final Opcode OP_153;
   static final Opcode OP_841;
   static final Opcode OP_875;
   static final Opcode OP_459;
   static final Opcode OP_997;
   static final Opcode OP_198;
   static final Opcode OP_319;
   static final Opcode OP_304;
   static final Opcode OP_118;
   static final Opcode OP_786;
   static final Opcode OP_306;
   static final Opcode OP_917;
   static final Opcode OP_559;
   static final Opcode OP_928;
   static final Opcode OP_524;
   static final Opcode OP_1002;
   static final Opcode OP_944;
   static final Opcode OP_239;
   static final Opcode OP_73;
   static final Opcode OP_199;
   static final Opcode OP_702;
   static final Opcode OP_832;
   static final Opcode OP_736;
   static final Opcode OP_243;
   static final Opcode OP_734;
   static final Opcode OP_135;
   static final Opcode OP_389;
   static final Opcode OP_20;
   static final Opcode OP_1004;
   static final Opcode OP_307;
   static final Opcode OP_650;
   static final Opcode OP_951;
   static final Opcode OP_249;
   static final Opcode OP_640;
   static final Opcode OP_716;
   static final Opcode OP_78;
   static final Opcode OP_523;
   static final Opcode OP_221;
   static final Opcode OP_228;
   static final Opcode OP_480;
   static final Opcode OP_902;
   static final Opcode OP_991;
   static final Opcode OP_334;
   static final Opcode OP_888;
   static final Opcode OP_560;
   static final Opcode OP_776;
   static final Opcode OP_113;
   static final Opcode OP_102;
   static final Opcode OP_813;
   static final Opcode OP_912;
   static final Opcode OP_247;
   static final Opcode OP_471;
   static final Opcode OP_362;
   static final Opcode OP_561;
   static final Opcode OP_708;
   static final Opcode OP_139;
   static final Opcode OP_513;
   static final Opcode OP_210;
   static final Opcode OP_35;
   static final Opcode OP_390;
   static final Opcode OP_276;
   static final Opcode OP_620;
   static final Opcode OP_208;
   static final Opcode OP_40;
   static final Opcode OP_872;
   static final Opcode OP_12;
   static final Opcode OP_956;
   static final Opcode OP_754;
   static final Opcode OP_424;
   static final Opcode OP_161;
   static final Opcode OP_310;
   static final Opcode OP_103;
   static final Opcode OP_405;
   static final Opcode OP_850;
   static final Opcode OP_2;
   static final Opcode OP_724;
   static final Opcode OP_953;
   static final Opcode OP_257;
   static final Opcode OP_311;
   static final Opcode OP_495;
   static final Opcode OP_232;
   static final Opcode OP_911;
   static final Opcode OP_99;
   static final Opcode OP_400;
   static final Opcode OP_211;
   static final Opcode OP_15;
   static final Opcode OP_273;
   static final Opcode OP_740;
   static final Opcode OP_1000;
   static final Opcode OP_648;
   static final Opcode OP_587;
   static final Opcode OP_111;
   static final Opcode OP_412;
   static final Opcode OP_666;
   static final Opcode OP_948;
   static final Opcode OP_143;
   static final Opcode OP_602;
   static final Opcode OP_695;
   static final Opcode OP_132;
   static final Opcode OP_296;
   static final Opcode OP_289;
   static final Opcode OP_641;
   static final Opcode OP_272;
   static final Opcode OP_922;
   static final Opcode OP_926;
   static final Opcode OP_597;
   static final Opcode OP_646;
   static final Opcode OP_80;
   static final Opcode OP_822;
   static final Opcode OP_71;
   static final Opcode OP_129;
   static final Opcode OP_1005;
   static final Opcode OP_391;
   static final Opcode OP_878;
   static final Opcode OP_302;
   static final Opcode OP_171;
   static final Opcode OP_230;
   static final Opcode OP_449;
   static final Opcode OP_765;
   static final Opcode OP_475;
   static final Opcode OP_417;
   static final Opcode OP_898;
   static final Opcode OP_688;
   static final Opcode OP_634;
   static final Opcode OP_53;
   static final Opcode OP_775;
   static final Opcode OP_546;
   static final Opcode OP_876;
   static final Opcode OP_578;
   static final Opcode OP_923;
   static final Opcode OP_836;
   static final Opcode OP_461;
   static final Opcode OP_107;
   static final Opcode OP_93;
   static final Opcode OP_279;
   static final Opcode OP_975;
   static final Opcode OP_244;
   static final Opcode OP_299;
   static final Opcode OP_469;
   static final Opcode OP_698;
   static final Opcode OP_147;
   static final Opcode OP_185;
   static final Opcode OP_706;
   static final Opcode OP_268;
   static final Opcode OP_428;
   static final Opcode OP_873;
   static final Opcode OP_506;
   static final Opcode OP_669;
   static final Opcode OP_742;
   static final Opcode OP_365;
   static final Opcode OP_419;
   static final Opcode OP_497;
   static final Opcode OP_162;
   static final Opcode OP_369;
   static final Opcode OP_333;
   static final Opcode OP_703;
   static final Opcode OP_305;
   static final Opcode OP_715;
   static final Opcode OP_533;
   static final Opcode OP_363;
   static final Opcode OP_300;
   static final Opcode OP_644;
   static final Opcode OP_178;
   static final Opcode OP_507;
   static final Opcode OP_57;
   static final Opcode OP_726;
   static final Opcode OP_126;
   static final Opcode OP_108;
   static final Opcode OP_186;
   static final Opcode OP_673;
   static final Opcode OP_860;
   static final Opcode OP_983;
   static final Opcode OP_357;
   static final Opcode OP_674;
   static final Opcode OP_551;
   static final Opcode OP_686;
   static final Opcode OP_536;
   static final Opcode OP_320;
   static final Opcode OP_808;
   static final Opcode OP_633;
   static final Opcode OP_950;
   static final Opcode OP_802;
   static final Opcode OP_487;
   static final Opcode OP_56;
   static final Opcode OP_188;
   static final Opcode OP_690;
   static final Opcode OP_711;
   static final Opcode OP_381;
   static final Opcode OP_758;
   static final Opcode OP_52;
   static final Opcode OP_131;
   static final Opcode OP_26;
   static final Opcode OP_1003;
   static final Opcode OP_120;
   static final Opcode OP_580;
   static final Opcode OP_441;
   static final Opcode OP_549;
   static final Opcode OP_420;
   static final Opcode OP_499;
   static final Opcode OP_577;
   static final Opcode OP_753;
   static final Opcode OP_418;
   static final Opcode OP_396;
   static final Opcode OP_830;
   static final Opcode OP_683;
   static final Opcode OP_384;
   static final Opcode OP_729;
   static final Opcode OP_92;
   static final Opcode OP_262;
   static final Opcode OP_136;
   static final Opcode OP_814;
   static final Opcode OP_278;
   static final Opcode OP_473;
   static final Opcode OP_963;
   static final Opcode OP_442;
   static final Opcode OP_806;
   static final Opcode OP_174;
   static final Opcode OP_967;
   static final Opcode OP_28;
   static final Opcode OP_150;
   static final Opcode OP_130;
   static final Opcode OP_29;
   static final Opcode OP_41;
   static final Opcode OP_204;
   static final Opcode OP_593;
   static final Opcode OP_919;
   static final Opcode OP_193;
   static final Opcode OP_440;
   static final Opcode OP_596;
   static final Opcode OP_748;
   static final Opcode OP_999;
   static final Opcode OP_909;
   static final Opcode OP_516;
   static final Opcode OP_831;
   static final Opcode OP_76;
   static final Opcode OP_818;
   static final Opcode OP_998;
   static final Opcode OP_336;
   static final Opcode OP_582;
   static final Opcode OP_785;
   static final Opcode OP_213;
   static final Opcode OP_793;
   static final Opcode OP_746;
   static final Opcode OP_19;
   static final Opcode OP_290;
   static final Opcode OP_705;
   static final Opcode OP_492;
   static final Opcode OP_914;
   static final Opcode OP_504;
   static final Opcode OP_590;
   static final Opcode OP_30;
   static final Opcode OP_843;
   static final Opcode OP_635;
   static final Opcode OP_739;
   static final Opcode OP_443;
   static final Opcode OP_684;
   static final Opcode OP_212;
   static final Opcode OP_477;
   static final Opcode OP_976;
   static final Opcode OP_33;
   static final Opcode OP_324;
   static final Opcode OP_18;
   /**
    * Initialized inline like OP_896. A final field can be assigned only once, so moving this
    * assignment into the static block means removing the initializer here.
    */
   static final Opcode OP_225 = new Opcode(225, true);
   static final Opcode OP_946 = new Opcode(946, true);
   // Stored scrambled by a constant multiplier.
   public final int id;
   /**
    * Set once in the two-argument constructor and final afterwards. It is true only where that
    * constructor was called with true. The one-argument constructor always passes false, so most
    * constants report false.
    */
   public final boolean flag;

   static {
      // Assigns every blank-final constant that has no initializer at its declaration. The
      // statements do not follow numeric order, and that order cannot change any result, because
      // the constructor only stores its arguments and reads no other static field. The first
      // group, up to OP_407, mostly uses the two-argument form with true.
      OP_515 = new Opcode(515, true);
      OP_354 = new Opcode(354, true);
      OP_534 = new Opcode(534, true);
      OP_382 = new Opcode(382, true);
      OP_331 = new Opcode(331, true);
      OP_285 = new Opcode(285, true);
      OP_451 = new Opcode(451, true);
      OP_681 = new Opcode(681, true);
      OP_649 = new Opcode(649, true);
      OP_349 = new Opcode(349, true);
      // Built with the single-argument constructor, so OP_223 gets flag false, unlike the
      // constants on either side of it.
      OP_223 = new Opcode(223);
      OP_884 = new Opcode(884, true);
      OP_156 = new Opcode(156, true);
      OP_5 = new Opcode(5, true);
      OP_704 = new Opcode(704, true);
      OP_899 = new Opcode(899, true);
      OP_870 = new Opcode(870, true);
      OP_543 = new Opcode(543, true);
      OP_96 = new Opcode(96, true);
      OP_972 = new Opcode(972, true);
      // OP_935 and OP_627 also use the single-argument form, so their flag is false in the middle
      // of a run of true flags.
      OP_935 = new Opcode(935);
      OP_627 = new Opcode(627);
      OP_298 = new Opcode(298, true);
      OP_660 = new Opcode(660, true);
      OP_317 = new Opcode(317, true);
      OP_564 = new Opcode(564, true);
      OP_797 = new Opcode(797, true);
      OP_327 = new Opcode(327, true);
      OP_889 = new Opcode(889, true);
      OP_253 = new Opcode(253, true);
      OP_123 = new Opcode(123, true);
      OP_329 = new Opcode(329, true);
      OP_696 = new Opcode(696, true);
      OP_207 = new Opcode(207, true);
      OP_429 = new Opcode(429, true);
      OP_938 = new Opcode(938, true);
      OP_275 = new Opcode(275, true);
      OP_964 = new Opcode(964, true);
      OP_962 = new Opcode(962, true);
      OP_934 = new Opcode(934, true);
      OP_54 = new Opcode(54, true);
      OP_903 = new Opcode(903, true);
      OP_828 = new Opcode(828, true);
      OP_883 = new Opcode(883, true);
      OP_565 = new Opcode(565, true);
      OP_570 = new Opcode(570, true);
      OP_219 = new Opcode(219, true);
      OP_245 = new Opcode(245, true);
      OP_184 = new Opcode(184, true);
      OP_399 = new Opcode(399, true);
      OP_407 = new Opcode(407, true);
      // From here to the end of the block, every constant is built with the single-argument
      // constructor, so each of them has flag false.
      OP_121 = new Opcode(121);
      OP_180 = new Opcode(180);
      OP_947 = new Opcode(947);
      OP_931 = new Opcode(931);
      OP_358 = new Opcode(358);
      OP_500 = new Opcode(500);
      OP_134 = new Opcode(134);
      OP_292 = new Opcode(292);
      OP_613 = new Opcode(613);
      OP_183 = new Opcode(183);
      OP_866 = new Opcode(866);
      OP_638 = new Opcode(638);
      OP_558 = new Opcode(558);
      OP_833 = new Opcode(833);
      OP_642 = new Opcode(642);
      OP_778 = new Opcode(778);
      OP_466 = new Opcode(466);
      OP_801 = new Opcode(801);
      OP_757 = new Opcode(757);
      OP_438 = new Opcode(438);
      OP_869 = new Opcode(869);
      OP_16 = new Opcode(16);
      OP_647 = new Opcode(647);
      OP_743 = new Opcode(743);
      OP_145 = new Opcode(145);
      OP_404 = new Opcode(404);
      OP_973 = new Opcode(973);
      OP_607 = new Opcode(607);
      OP_44 = new Opcode(44);
      OP_949 = new Opcode(949);
      OP_773 = new Opcode(773);
      OP_482 = new Opcode(482);
      OP_505 = new Opcode(505);
      OP_974 = new Opcode(974);
      OP_882 = new Opcode(882);
      OP_844 = new Opcode(844);
      OP_834 = new Opcode(834);
      OP_421 = new Opcode(421);
      OP_248 = new Opcode(248);
      OP_617 = new Opcode(617);
      OP_452 = new Opcode(452);
      OP_58 = new Opcode(58);
      OP_286 = new Opcode(286);
      OP_701 = new Opcode(701);
      OP_853 = new Opcode(853);
      OP_598 = new Opcode(598);
      OP_632 = new Opcode(632);
      OP_437 = new Opcode(437);
      OP_116 = new Opcode(116);
      OP_591 = new Opcode(591);
      OP_709 = new Opcode(709);
      OP_100 = new Opcode(100);
      OP_735 = new Opcode(735);
      OP_220 = new Opcode(220);
      OP_989 = new Opcode(989);
      OP_24 = new Opcode(24);
      OP_182 = new Opcode(182);
      OP_665 = new Opcode(665);
      OP_913 = new Opcode(913);
      OP_916 = new Opcode(916);
      OP_197 = new Opcode(197);
      OP_723 = new Opcode(723);
      OP_643 = new Opcode(643);
      OP_152 = new Opcode(152);
      OP_45 = new Opcode(45);
      OP_663 = new Opcode(663);
      OP_370 = new Opcode(370);
      OP_965 = new Opcode(965);
      OP_295 = new Opcode(295);
      OP_756 = new Opcode(756);
      OP_176 = new Opcode(176);
      OP_367 = new Opcode(367);
      OP_271 = new Opcode(271);
      OP_719 = new Opcode(719);
      OP_21 = new Opcode(21);
      OP_125 = new Opcode(125);
      OP_6 = new Opcode(6);
      OP_741 = new Opcode(741);
      OP_858 = new Opcode(858);
      OP_62 = new Opcode(62);
      OP_170 = new Opcode(170);
      OP_992 = new Opcode(992);
      OP_747 = new Opcode(747);
      OP_874 = new Opcode(874);
      OP_628 = new Opcode(628);
      OP_805 = new Opcode(805);
      OP_550 = new Opcode(550);
      OP_885 = new Opcode(885);
      OP_600 = new Opcode(600);
      OP_72 = new Opcode(72);
      OP_575 = new Opcode(575);
      OP_811 = new Opcode(811);
      OP_900 = new Opcode(900);
      OP_237 = new Opcode(237);
      OP_825 = new Opcode(825);
      OP_762 = new Opcode(762);
      OP_115 = new Opcode(115);
      OP_340 = new Opcode(340);
      OP_478 = new Opcode(478);
      OP_849 = new Opcode(849);
      OP_342 = new Opcode(342);
      OP_375 = new Opcode(375);
      OP_616 = new Opcode(616);
      OP_413 = new Opcode(413);
      OP_502 = new Opcode(502);
      OP_537 = new Opcode(537);
      OP_425 = new Opcode(425);
      OP_910 = new Opcode(910);
      OP_977 = new Opcode(977);
      OP_555 = new Opcode(555);
      OP_955 = new Opcode(955);
      OP_812 = new Opcode(812);
      OP_667 = new Opcode(667);
      OP_867 = new Opcode(867);
      OP_467 = new Opcode(467);
      OP_771 = new Opcode(771);
      OP_675 = new Opcode(675);
      OP_122 = new Opcode(122);
      OP_50 = new Opcode(50);
      OP_863 = new Opcode(863);
      OP_346 = new Opcode(346);
      OP_433 = new Opcode(433);
      OP_32 = new Opcode(32);
      OP_692 = new Opcode(692);
      OP_679 = new Opcode(679);
      OP_857 = new Opcode(857);
      OP_852 = new Opcode(852);
      OP_464 = new Opcode(464);
      OP_330 = new Opcode(330);
      OP_119 = new Opcode(119);
      OP_527 = new Opcode(527);
      OP_42 = new Opcode(42);
      OP_614 = new Opcode(614);
      OP_798 = new Opcode(798);
      OP_3 = new Opcode(3);
      OP_355 = new Opcode(355);
      OP_414 = new Opcode(414);
      OP_312 = new Opcode(312);
      OP_148 = new Opcode(148);
      OP_314 = new Opcode(314);
      OP_456 = new Opcode(456);
      OP_491 = new Opcode(491);
      OP_980 = new Opcode(980);
      OP_167 = new Opcode(167);
      OP_345 = new Opcode(345);
      OP_908 = new Opcode(908);
      OP_454 = new Opcode(454);
      OP_685 = new Opcode(685);
      OP_528 = new Opcode(528);
      OP_241 = new Opcode(241);
      OP_36 = new Opcode(36);
      OP_897 = new Opcode(897);
      OP_553 = new Opcode(553);
      OP_566 = new Opcode(566);
      OP_353 = new Opcode(353);
      OP_838 = new Opcode(838);
      OP_470 = new Opcode(470);
      OP_397 = new Opcode(397);
      OP_766 = new Opcode(766);
      OP_402 = new Opcode(402);
      OP_781 = new Opcode(781);
      OP_288 = new Opcode(288);
      OP_927 = new Opcode(927);
      OP_639 = new Opcode(639);
      OP_194 = new Opcode(194);
      OP_547 = new Opcode(547);
      OP_861 = new Opcode(861);
      OP_752 = new Opcode(752);
      OP_387 = new Opcode(387);
      OP_270 = new Opcode(270);
      OP_95 = new Opcode(95);
      OP_235 = new Opcode(235);
      OP_374 = new Opcode(374);
      OP_242 = new Opcode(242);
      OP_535 = new Opcode(535);
      OP_109 = new Opcode(109);
      OP_476 = new Opcode(476);
      OP_728 = new Opcode(728);
      OP_411 = new Opcode(411);
      OP_364 = new Opcode(364);
      OP_264 = new Opcode(264);
      OP_256 = new Opcode(256);
      OP_891 = new Opcode(891);
      OP_791 = new Opcode(791);
      OP_846 = new Opcode(846);
      OP_712 = new Opcode(712);
      OP_85 = new Opcode(85);
      OP_749 = new Opcode(749);
      OP_14 = new Opcode(14);
      OP_895 = new Opcode(895);
      OP_332 = new Opcode(332);
      OP_216 = new Opcode(216);
      OP_86 = new Opcode(86);
      OP_488 = new Opcode(488);
      OP_265 = new Opcode(265);
      OP_17 = new Opcode(17);
      OP_360 = new Opcode(360);
      OP_994 = new Opcode(994);
      OP_817 = new Opcode(817);
      OP_750 = new Opcode(750);
      OP_990 = new Opcode(990);
      OP_904 = new Opcode(904);
      OP_777 = new Opcode(777);
      OP_847 = new Opcode(847);
      OP_403 = new Opcode(403);
      OP_588 = new Opcode(588);
      OP_774 = new Opcode(774);
      OP_751 = new Opcode(751);
      OP_930 = new Opcode(930);
      OP_138 = new Opcode(138);
      OP_657 = new Opcode(657);
      OP_563 = new Opcode(563);
      OP_599 = new Opcode(599);
      OP_155 = new Opcode(155);
      OP_154 = new Opcode(154);
      OP_611 = new Opcode(611);
      OP_521 = new Opcode(521);
      OP_55 = new Opcode(55);
      OP_779 = new Opcode(779);
      OP_819 = new Opcode(819);
      OP_682 = new Opcode(682);
      OP_957 = new Opcode(957);
      OP_277 = new Opcode(277);
      OP_335 = new Opcode(335);
      OP_610 = new Opcode(610);
      OP_91 = new Opcode(91);
      OP_545 = new Opcode(545);
      OP_49 = new Opcode(49);
      OP_177 = new Opcode(177);
      OP_392 = new Opcode(392);
      OP_503 = new Opcode(503);
      OP_287 = new Opcode(287);
      OP_887 = new Opcode(887);
      OP_217 = new Opcode(217);
      OP_605 = new Opcode(605);
      OP_166 = new Opcode(166);
      OP_767 = new Opcode(767);
      OP_856 = new Opcode(856);
      OP_862 = new Opcode(862);
      OP_65 = new Opcode(65);
      OP_406 = new Opcode(406);
      OP_196 = new Opcode(196);
      OP_187 = new Opcode(187);
      OP_631 = new Opcode(631);
      OP_594 = new Opcode(594);
      OP_609 = new Opcode(609);
      OP_608 = new Opcode(608);
      OP_201 = new Opcode(201);
      OP_344 = new Opcode(344);
      OP_799 = new Opcode(799);
      OP_604 = new Opcode(604);
      OP_966 = new Opcode(966);
      OP_733 = new Opcode(733);
      OP_104 = new Opcode(104);
      OP_251 = new Opcode(251);
      OP_796 = new Opcode(796);
      OP_676 = new Opcode(676);
      OP_539 = new Opcode(539);
      OP_98 = new Opcode(98);
      OP_732 = new Opcode(732);
      OP_146 = new Opcode(146);
      OP_540 = new Opcode(540);
      OP_460 = new Opcode(460);
      OP_347 = new Opcode(347);
      OP_939 = new Opcode(939);
      OP_222 = new Opcode(222);
      OP_892 = new Opcode(892);
      OP_322 = new Opcode(322);
      OP_969 = new Opcode(969);
      OP_39 = new Opcode(39);
      OP_877 = new Opcode(877);
      OP_809 = new Opcode(809);
      OP_700 = new Opcode(700);
      // Through the constructor's multiplier, OP_1 stores id 574813977 and OP_2 would store
      // 1149627954. For OP_4 the product 2299255908 exceeds the int range, so it wraps to
      // -1995711388.
      OP_1 = new Opcode(1);
      OP_463 = new Opcode(463);
      OP_737 = new Opcode(737);
      OP_474 = new Opcode(474);
      OP_283 = new Opcode(283);
      OP_636 = new Opcode(636);
      OP_552 = new Opcode(552);
      OP_557 = new Opcode(557);
      OP_764 = new Opcode(764);
      OP_436 = new Opcode(436);
      OP_133 = new Opcode(133);
      OP_385 = new Opcode(385);
      OP_554 = new Opcode(554);
      OP_252 = new Opcode(252);
      OP_137 = new Opcode(137);
      OP_519 = new Opcode(519);
      OP_807 = new Opcode(807);
      OP_651 = new Opcode(651);
      OP_526 = new Opcode(526);
      OP_755 = new Opcode(755);
      OP_780 = new Opcode(780);
      OP_520 = new Opcode(520);
      OP_759 = new Opcode(759);
      OP_294 = new Opcode(294);
      OP_981 = new Opcode(981);
      OP_837 = new Opcode(837);
      OP_803 = new Opcode(803);
      OP_954 = new Opcode(954);
      OP_486 = new Opcode(486);
      OP_770 = new Opcode(770);
      OP_498 = new Opcode(498);
      OP_567 = new Opcode(567);
      OP_372 = new Opcode(372);
      OP_281 = new Opcode(281);
      OP_68 = new Opcode(68);
      OP_510 = new Opcode(510);
      OP_106 = new Opcode(106);
      OP_250 = new Opcode(250);
      // OP_0 stores id 0, because 574813977 * 0 is 0. It is the only constant whose stored id
      // equals its number; for every number from 1 to 1007 the product differs from the number.
      OP_0 = new Opcode(0);
      OP_941 = new Opcode(941);
      OP_361 = new Opcode(361);
      OP_601 = new Opcode(601);
      OP_89 = new Opcode(89);
      OP_427 = new Opcode(427);
      OP_79 = new Opcode(79);
      OP_224 = new Opcode(224);
      OP_804 = new Opcode(804);
      OP_67 = new Opcode(67);
      OP_179 = new Opcode(179);
      OP_722 = new Opcode(722);
      OP_952 = new Opcode(952);
      OP_192 = new Opcode(192);
      OP_371 = new Opcode(371);
      OP_81 = new Opcode(81);
      OP_615 = new Opcode(615);
      OP_48 = new Opcode(48);
      OP_859 = new Opcode(859);
      OP_293 = new Opcode(293);
      OP_261 = new Opcode(261);
      OP_509 = new Opcode(509);
      OP_90 = new Opcode(90);
      OP_924 = new Opcode(924);
      OP_652 = new Opcode(652);
      OP_160 = new Opcode(160);
      OP_541 = new Opcode(541);
      OP_490 = new Opcode(490);
      OP_313 = new Opcode(313);
      OP_195 = new Opcode(195);
      OP_589 = new Opcode(589);
      OP_984 = new Opcode(984);
      OP_731 = new Opcode(731);
      OP_827 = new Opcode(827);
      OP_929 = new Opcode(929);
      OP_915 = new Opcode(915);
      OP_205 = new Opcode(205);
      OP_341 = new Opcode(341);
      OP_659 = new Opcode(659);
      OP_128 = new Opcode(128);
      OP_291 = new Opcode(291);
      OP_84 = new Opcode(84);
      OP_377 = new Opcode(377);
      OP_606 = new Opcode(606);
      OP_574 = new Opcode(574);
      OP_7 = new Opcode(7);
      OP_893 = new Opcode(893);
      OP_356 = new Opcode(356);
      OP_263 = new Opcode(263);
      OP_854 = new Opcode(854);
      OP_169 = new Opcode(169);
      OP_282 = new Opcode(282);
      OP_790 = new Opcode(790);
      OP_792 = new Opcode(792);
      OP_677 = new Opcode(677);
      OP_472 = new Opcode(472);
      OP_538 = new Opcode(538);
      OP_274 = new Opcode(274);
      OP_968 = new Opcode(968);
      OP_693 = new Opcode(693);
      OP_725 = new Opcode(725);
      OP_200 = new Opcode(200);
      OP_714 = new Opcode(714);
      OP_63 = new Opcode(63);
      OP_158 = new Opcode(158);
      OP_468 = new Opcode(468);
      OP_993 = new Opcode(993);
      OP_621 = new Opcode(621);
      OP_448 = new Opcode(448);
      OP_496 = new Opcode(496);
      OP_43 = new Opcode(43);
      OP_352 = new Opcode(352);
      OP_75 = new Opcode(75);
      OP_190 = new Opcode(190);
      OP_835 = new Opcode(835);
      OP_215 = new Opcode(215);
      OP_351 = new Opcode(351);
      OP_662 = new Opcode(662);
      OP_308 = new Opcode(308);
      OP_672 = new Opcode(672);
      OP_784 = new Opcode(784);
      OP_209 = new Opcode(209);
      OP_450 = new Opcode(450);
      OP_165 = new Opcode(165);
      OP_489 = new Opcode(489);
      OP_655 = new Opcode(655);
      OP_47 = new Opcode(47);
      OP_325 = new Opcode(325);
      OP_255 = new Opcode(255);
      OP_763 = new Opcode(763);
      OP_668 = new Opcode(668);
      OP_1006 = new Opcode(1006);
      OP_458 = new Opcode(458);
      OP_410 = new Opcode(410);
      OP_933 = new Opcode(933);
      OP_401 = new Opcode(401);
      OP_394 = new Opcode(394);
      OP_127 = new Opcode(127);
      OP_483 = new Opcode(483);
      OP_529 = new Opcode(529);
      OP_623 = new Opcode(623);
      OP_284 = new Opcode(284);
      OP_269 = new Opcode(269);
      OP_548 = new Opcode(548);
      OP_995 = new Opcode(995);
      OP_576 = new Opcode(576);
      OP_301 = new Opcode(301);
      OP_445 = new Opcode(445);
      OP_653 = new Opcode(653);
      OP_840 = new Opcode(840);
      OP_986 = new Opcode(986);
      OP_321 = new Opcode(321);
      OP_426 = new Opcode(426);
      OP_985 = new Opcode(985);
      OP_144 = new Opcode(144);
      OP_4 = new Opcode(4);
      OP_328 = new Opcode(328);
      OP_69 = new Opcode(69);
      OP_297 = new Opcode(297);
      OP_455 = new Opcode(455);
      OP_309 = new Opcode(309);
      OP_485 = new Opcode(485);
      OP_664 = new Opcode(664);
      OP_348 = new Opcode(348);
      OP_423 = new Opcode(423);
      OP_157 = new Opcode(157);
      OP_280 = new Opcode(280);
      OP_713 = new Opcode(713);
      OP_794 = new Opcode(794);
      OP_800 = new Opcode(800);
      OP_583 = new Opcode(583);
      OP_408 = new Opcode(408);
      OP_422 = new Opcode(422);
      OP_680 = new Opcode(680);
      OP_768 = new Opcode(768);
      OP_881 = new Opcode(881);
      OP_626 = new Opcode(626);
      OP_532 = new Opcode(532);
      OP_416 = new Opcode(416);
      OP_718 = new Opcode(718);
      OP_842 = new Opcode(842);
      OP_117 = new Opcode(117);
      OP_227 = new Opcode(227);
      OP_444 = new Opcode(444);
      OP_625 = new Opcode(625);
      OP_46 = new Opcode(46);
      OP_465 = new Opcode(465);
      OP_556 = new Opcode(556);
      OP_544 = new Opcode(544);
      OP_181 = new Opcode(181);
      OP_769 = new Opcode(769);
      OP_568 = new Opcode(568);
      OP_64 = new Opcode(64);
      OP_163 = new Opcode(163);
      OP_37 = new Opcode(37);
      OP_206 = new Opcode(206);
      OP_51 = new Opcode(51);
      OP_494 = new Opcode(494);
      OP_105 = new Opcode(105);
      OP_816 = new Opcode(816);
      OP_191 = new Opcode(191);
      OP_101 = new Opcode(101);
      OP_890 = new Opcode(890);
      OP_359 = new Opcode(359);
      OP_661 = new Opcode(661);
      OP_479 = new Opcode(479);
      OP_629 = new Opcode(629);
      OP_260 = new Opcode(260);
      OP_525 = new Opcode(525);
      OP_140 = new Opcode(140);
      OP_658 = new Opcode(658);
      OP_164 = new Opcode(164);
      OP_124 = new Opcode(124);
      OP_398 = new Opcode(398);
      OP_141 = new Opcode(141);
      OP_238 = new Opcode(238);
      OP_350 = new Opcode(350);
      OP_343 = new Opcode(343);
      OP_906 = new Opcode(906);
      OP_97 = new Opcode(97);
      OP_905 = new Opcode(905);
      OP_894 = new Opcode(894);
      OP_691 = new Opcode(691);
      OP_932 = new Opcode(932);
      OP_745 = new Opcode(745);
      OP_823 = new Opcode(823);
      OP_1001 = new Opcode(1001);
      OP_339 = new Opcode(339);
      OP_38 = new Opcode(38);
      OP_585 = new Opcode(585);
      OP_151 = new Opcode(151);
      OP_511 = new Opcode(511);
      OP_795 = new Opcode(795);
      OP_83 = new Opcode(83);
      OP_1007 = new Opcode(1007);
      OP_531 = new Opcode(531);
      OP_233 = new Opcode(233);
      OP_61 = new Opcode(61);
      OP_337 = new Opcode(337);
      OP_571 = new Opcode(571);
      OP_656 = new Opcode(656);
      OP_462 = new Opcode(462);
      OP_978 = new Opcode(978);
      OP_789 = new Opcode(789);
      OP_246 = new Opcode(246);
      OP_77 = new Opcode(77);
      OP_236 = new Opcode(236);
      OP_514 = new Opcode(514);
      OP_810 = new Opcode(810);
      OP_979 = new Opcode(979);
      OP_493 = new Opcode(493);
      OP_267 = new Opcode(267);
      OP_618 = new Opcode(618);
      OP_622 = new Opcode(622);
      OP_316 = new Opcode(316);
      OP_829 = new Opcode(829);
      OP_879 = new Opcode(879);
      OP_415 = new Opcode(415);
      OP_996 = new Opcode(996);
      OP_457 = new Opcode(457);
      OP_595 = new Opcode(595);
      OP_727 = new Opcode(727);
      OP_721 = new Opcode(721);
      OP_189 = new Opcode(189);
      OP_11 = new Opcode(11);
      OP_240 = new Opcode(240);
      OP_943 = new Opcode(943);
      OP_630 = new Opcode(630);
      OP_82 = new Opcode(82);
      OP_259 = new Opcode(259);
      OP_573 = new Opcode(573);
      OP_229 = new Opcode(229);
      OP_925 = new Opcode(925);
      OP_22 = new Opcode(22);
      OP_266 = new Opcode(266);
      OP_173 = new Opcode(173);
      OP_960 = new Opcode(960);
      OP_982 = new Opcode(982);
      OP_958 = new Opcode(958);
      OP_678 = new Opcode(678);
      OP_9 = new Opcode(9);
      OP_218 = new Opcode(218);
      OP_886 = new Opcode(886);
      OP_586 = new Opcode(586);
      OP_761 = new Opcode(761);
      OP_434 = new Opcode(434);
      OP_74 = new Opcode(74);
      OP_388 = new Opcode(388);
      OP_697 = new Opcode(697);
      OP_971 = new Opcode(971);
      OP_27 = new Opcode(27);
      OP_501 = new Opcode(501);
      OP_168 = new Opcode(168);
      OP_446 = new Opcode(446);
      OP_214 = new Opcode(214);
      OP_254 = new Opcode(254);
      OP_366 = new Opcode(366);
      OP_824 = new Opcode(824);
      OP_326 = new Opcode(326);
      OP_517 = new Opcode(517);
      OP_603 = new Opcode(603);
      OP_970 = new Opcode(970);
      OP_788 = new Opcode(788);
      OP_87 = new Opcode(87);
      OP_670 = new Opcode(670);
      OP_508 = new Opcode(508);
      OP_303 = new Opcode(303);
      OP_720 = new Opcode(720);
      OP_66 = new Opcode(66);
      OP_738 = new Opcode(738);
      OP_315 = new Opcode(315);
      OP_376 = new Opcode(376);
      OP_921 = new Opcode(921);
      OP_907 = new Opcode(907);
      OP_782 = new Opcode(782);
      OP_942 = new Opcode(942);
      OP_572 = new Opcode(572);
      OP_821 = new Opcode(821);
      OP_34 = new Opcode(34);
      OP_671 = new Opcode(671);
      OP_624 = new Opcode(624);
      OP_60 = new Opcode(60);
      OP_114 = new Opcode(114);
      OP_518 = new Opcode(518);
      OP_175 = new Opcode(175);
      OP_159 = new Opcode(159);
      OP_59 = new Opcode(59);
      OP_383 = new Opcode(383);
      OP_530 = new Opcode(530);
      OP_23 = new Opcode(23);
      OP_373 = new Opcode(373);
      OP_203 = new Opcode(203);
      OP_940 = new Opcode(940);
      OP_619 = new Opcode(619);
      OP_10 = new Opcode(10);
      OP_318 = new Opcode(318);
      OP_865 = new Opcode(865);
      OP_584 = new Opcode(584);
      OP_855 = new Opcode(855);
      OP_142 = new Opcode(142);
      OP_645 = new Opcode(645);
      OP_569 = new Opcode(569);
      OP_783 = new Opcode(783);
      OP_31 = new Opcode(31);
      OP_25 = new Opcode(25);
      OP_409 = new Opcode(409);
      OP_880 = new Opcode(880);
      OP_612 = new Opcode(612);
      OP_851 = new Opcode(851);
      OP_717 = new Opcode(717);
      OP_149 = new Opcode(149);
      OP_368 = new Opcode(368);
      OP_687 = new Opcode(687);
      OP_202 = new Opcode(202);
      OP_13 = new Opcode(13);
      OP_484 = new Opcode(484);
      OP_379 = new Opcode(379);
      OP_88 = new Opcode(88);
      OP_258 = new Opcode(258);
      OP_234 = new Opcode(234);
      OP_868 = new Opcode(868);
      OP_378 = new Opcode(378);
      OP_542 = new Opcode(542);
      OP_937 = new Opcode(937);
      OP_654 = new Opcode(654);
      OP_864 = new Opcode(864);
      OP_562 = new Opcode(562);
      OP_112 = new Opcode(112);
      OP_522 = new Opcode(522);
      OP_8 = new Opcode(8);
      OP_395 = new Opcode(395);
      OP_961 = new Opcode(961);
      OP_435 = new Opcode(435);
      OP_826 = new Opcode(826);
      OP_637 = new Opcode(637);
      OP_815 = new Opcode(815);
      OP_689 = new Opcode(689);
      OP_431 = new Opcode(431);
      OP_772 = new Opcode(772);
      OP_920 = new Opcode(920);
      OP_226 = new Opcode(226);
      OP_959 = new Opcode(959);
      OP_848 = new Opcode(848);
      OP_744 = new Opcode(744);
      OP_432 = new Opcode(432);
      OP_871 = new Opcode(871);
      OP_231 = new Opcode(231);
      OP_439 = new Opcode(439);
      OP_579 = new Opcode(579);
      OP_592 = new Opcode(592);
      OP_988 = new Opcode(988);
      OP_110 = new Opcode(110);
      OP_820 = new Opcode(820);
      OP_380 = new Opcode(380);
      OP_839 = new Opcode(839);
      OP_918 = new Opcode(918);
      OP_699 = new Opcode(699);
      OP_172 = new Opcode(172);
      OP_338 = new Opcode(338);
      OP_787 = new Opcode(787);
      OP_430 = new Opcode(430);
      OP_707 = new Opcode(707);
      OP_581 = new Opcode(581);
      OP_730 = new Opcode(730);
      OP_70 = new Opcode(70);
      OP_901 = new Opcode(901);
      OP_323 = new Opcode(323);
      OP_94 = new Opcode(94);
      OP_760 = new Opcode(760);
      OP_481 = new Opcode(481);
      OP_845 = new Opcode(845);
      OP_694 = new Opcode(694);
      OP_447 = new Opcode(447);
      OP_936 = new Opcode(936);
      OP_512 = new Opcode(512);
      OP_386 = new Opcode(386);
      OP_987 = new Opcode(987);
      OP_945 = new Opcode(945);
      OP_453 = new Opcode(453);
      OP_393 = new Opcode(393);
      OP_710 = new Opcode(710);
      OP_153 = new Opcode(153);
      OP_841 = new Opcode(841);
      OP_875 = new Opcode(875);
      OP_459 = new Opcode(459);
      OP_997 = new Opcode(997);
      OP_198 = new Opcode(198);
      OP_319 = new Opcode(319);
      OP_304 = new Opcode(304);
      OP_118 = new Opcode(118);
      OP_786 = new Opcode(786);
      OP_306 = new Opcode(306);
      OP_917 = new Opcode(917);
      OP_559 = new Opcode(559);
      OP_928 = new Opcode(928);
      OP_524 = new Opcode(524);
      OP_1002 = new Opcode(1002);
      OP_944 = new Opcode(944);
      OP_239 = new Opcode(239);
      OP_73 = new Opcode(73);
      OP_199 = new Opcode(199);
      OP_702 = new Opcode(702);
      OP_832 = new Opcode(832);
      OP_736 = new Opcode(736);
      OP_243 = new Opcode(243);
      OP_734 = new Opcode(734);
      OP_135 = new Opcode(135);
      OP_389 = new Opcode(389);
      OP_20 = new Opcode(20);
      OP_1004 = new Opcode(1004);
      OP_307 = new Opcode(307);
      OP_650 = new Opcode(650);
      OP_951 = new Opcode(951);
      OP_249 = new Opcode(249);
      OP_640 = new Opcode(640);
      OP_716 = new Opcode(716);
      OP_78 = new Opcode(78);
      OP_523 = new Opcode(523);
      OP_221 = new Opcode(221);
      OP_228 = new Opcode(228);
      OP_480 = new Opcode(480);
      OP_902 = new Opcode(902);
      OP_991 = new Opcode(991);
      OP_334 = new Opcode(334);
      OP_888 = new Opcode(888);
      OP_560 = new Opcode(560);
      OP_776 = new Opcode(776);
      OP_113 = new Opcode(113);
      OP_102 = new Opcode(102);
      OP_813 = new Opcode(813);
      OP_912 = new Opcode(912);
      OP_247 = new Opcode(247);
      OP_471 = new Opcode(471);
      OP_362 = new Opcode(362);
      OP_561 = new Opcode(561);
      OP_708 = new Opcode(708);
      OP_139 = new Opcode(139);
      OP_513 = new Opcode(513);
      OP_210 = new Opcode(210);
      OP_35 = new Opcode(35);
      OP_390 = new Opcode(390);
      OP_276 = new Opcode(276);
      OP_620 = new Opcode(620);
      OP_208 = new Opcode(208);
      OP_40 = new Opcode(40);
      OP_872 = new Opcode(872);
      OP_12 = new Opcode(12);
      OP_956 = new Opcode(956);
      OP_754 = new Opcode(754);
      OP_424 = new Opcode(424);
      OP_161 = new Opcode(161);
      OP_310 = new Opcode(310);
      OP_103 = new Opcode(103);
      OP_405 = new Opcode(405);
      OP_850 = new Opcode(850);
      OP_2 = new Opcode(2);
      OP_724 = new Opcode(724);
      OP_953 = new Opcode(953);
      OP_257 = new Opcode(257);
      OP_311 = new Opcode(311);
      OP_495 = new Opcode(495);
      OP_232 = new Opcode(232);
      OP_911 = new Opcode(911);
      OP_99 = new Opcode(99);
      OP_400 = new Opcode(400);
      OP_211 = new Opcode(211);
      OP_15 = new Opcode(15);
      OP_273 = new Opcode(273);
      OP_740 = new Opcode(740);
      OP_1000 = new Opcode(1000);
      OP_648 = new Opcode(648);
      OP_587 = new Opcode(587);
      OP_111 = new Opcode(111);
      OP_412 = new Opcode(412);
      OP_666 = new Opcode(666);
      OP_948 = new Opcode(948);
      OP_143 = new Opcode(143);
      OP_602 = new Opcode(602);
      OP_695 = new Opcode(695);
      OP_132 = new Opcode(132);
      OP_296 = new Opcode(296);
      OP_289 = new Opcode(289);
      OP_641 = new Opcode(641);
      OP_272 = new Opcode(272);
      OP_922 = new Opcode(922);
      OP_926 = new Opcode(926);
      OP_597 = new Opcode(597);
      OP_646 = new Opcode(646);
      OP_80 = new Opcode(80);
      OP_822 = new Opcode(822);
      OP_71 = new Opcode(71);
      OP_129 = new Opcode(129);
      OP_1005 = new Opcode(1005);
      OP_391 = new Opcode(391);
      OP_878 = new Opcode(878);
      OP_302 = new Opcode(302);
      OP_171 = new Opcode(171);
      OP_230 = new Opcode(230);
      OP_449 = new Opcode(449);
      OP_765 = new Opcode(765);
      OP_475 = new Opcode(475);
      OP_417 = new Opcode(417);
      OP_898 = new Opcode(898);
      OP_688 = new Opcode(688);
      OP_634 = new Opcode(634);
      OP_53 = new Opcode(53);
      OP_775 = new Opcode(775);
      OP_546 = new Opcode(546);
      OP_876 = new Opcode(876);
      OP_578 = new Opcode(578);
      OP_923 = new Opcode(923);
      OP_836 = new Opcode(836);
      OP_461 = new Opcode(461);
      OP_107 = new Opcode(107);
      OP_93 = new Opcode(93);
      OP_279 = new Opcode(279);
      OP_975 = new Opcode(975);
      OP_244 = new Opcode(244);
      OP_299 = new Opcode(299);
      OP_469 = new Opcode(469);
      OP_698 = new Opcode(698);
      OP_147 = new Opcode(147);
      OP_185 = new Opcode(185);
      OP_706 = new Opcode(706);
      OP_268 = new Opcode(268);
      OP_428 = new Opcode(428);
      OP_873 = new Opcode(873);
      OP_506 = new Opcode(506);
      OP_669 = new Opcode(669);
      OP_742 = new Opcode(742);
      OP_365 = new Opcode(365);
      OP_419 = new Opcode(419);
      OP_497 = new Opcode(497);
      OP_162 = new Opcode(162);
      OP_369 = new Opcode(369);
      OP_333 = new Opcode(333);
      OP_703 = new Opcode(703);
      OP_305 = new Opcode(305);
      OP_715 = new Opcode(715);
      OP_533 = new Opcode(533);
      OP_363 = new Opcode(363);
      OP_300 = new Opcode(300);
      OP_644 = new Opcode(644);
      OP_178 = new Opcode(178);
      OP_507 = new Opcode(507);
      OP_57 = new Opcode(57);
      OP_726 = new Opcode(726);
      OP_126 = new Opcode(126);
      OP_108 = new Opcode(108);
      OP_186 = new Opcode(186);
      OP_673 = new Opcode(673);
      OP_860 = new Opcode(860);
      OP_983 = new Opcode(983);
      OP_357 = new Opcode(357);
      OP_674 = new Opcode(674);
      OP_551 = new Opcode(551);
      OP_686 = new Opcode(686);
      OP_536 = new Opcode(536);
      OP_320 = new Opcode(320);
      OP_808 = new Opcode(808);
      OP_633 = new Opcode(633);
      OP_950 = new Opcode(950);
      OP_802 = new Opcode(802);
      OP_487 = new Opcode(487);
      OP_56 = new Opcode(56);
      OP_188 = new Opcode(188);
      OP_690 = new Opcode(690);
      OP_711 = new Opcode(711);
      OP_381 = new Opcode(381);
      OP_758 = new Opcode(758);
      OP_52 = new Opcode(52);
      OP_131 = new Opcode(131);
      OP_26 = new Opcode(26);
      OP_1003 = new Opcode(1003);
      OP_120 = new Opcode(120);
      OP_580 = new Opcode(580);
      OP_441 = new Opcode(441);
      OP_549 = new Opcode(549);
      OP_420 = new Opcode(420);
      OP_499 = new Opcode(499);
      OP_577 = new Opcode(577);
      OP_753 = new Opcode(753);
      OP_418 = new Opcode(418);
      OP_396 = new Opcode(396);
      OP_830 = new Opcode(830);
      OP_683 = new Opcode(683);
      OP_384 = new Opcode(384);
      OP_729 = new Opcode(729);
      OP_92 = new Opcode(92);
      OP_262 = new Opcode(262);
      OP_136 = new Opcode(136);
      OP_814 = new Opcode(814);
      OP_278 = new Opcode(278);
      OP_473 = new Opcode(473);
      OP_963 = new Opcode(963);
      OP_442 = new Opcode(442);
      OP_806 = new Opcode(806);
      OP_174 = new Opcode(174);
      OP_967 = new Opcode(967);
      OP_28 = new Opcode(28);
      OP_150 = new Opcode(150);
      OP_130 = new Opcode(130);
      OP_29 = new Opcode(29);
      OP_41 = new Opcode(41);
      OP_204 = new Opcode(204);
      OP_593 = new Opcode(593);
      OP_919 = new Opcode(919);
      OP_193 = new Opcode(193);
      OP_440 = new Opcode(440);
      OP_596 = new Opcode(596);
      OP_748 = new Opcode(748);
      OP_999 = new Opcode(999);
      OP_909 = new Opcode(909);
      OP_516 = new Opcode(516);
      OP_831 = new Opcode(831);
      OP_76 = new Opcode(76);
      OP_818 = new Opcode(818);
      OP_998 = new Opcode(998);
      OP_336 = new Opcode(336);
      OP_582 = new Opcode(582);
      OP_785 = new Opcode(785);
      OP_213 = new Opcode(213);
      OP_793 = new Opcode(793);
      OP_746 = new Opcode(746);
      OP_19 = new Opcode(19);
      OP_290 = new Opcode(290);
      OP_705 = new Opcode(705);
      OP_492 = new Opcode(492);
      OP_914 = new Opcode(914);
      OP_504 = new Opcode(504);
      OP_590 = new Opcode(590);
      OP_30 = new Opcode(30);
      OP_843 = new Opcode(843);
      OP_635 = new Opcode(635);
      OP_739 = new Opcode(739);
      OP_443 = new Opcode(443);
      OP_684 = new Opcode(684);
      OP_212 = new Opcode(212);
      OP_477 = new Opcode(477);
      OP_976 = new Opcode(976);
      OP_33 = new Opcode(33);
      OP_324 = new Opcode(324);
      // Last assignment in the block. Once it has run, every constant is non-null, so values() and
      // list() called after class initialization return arrays with no null entries.
      OP_18 = new Opcode(18);
   }

   // All instances, indexed by id.
   public static Opcode[] values() {
      // Builds a new array on every call. A caller that sorts or overwrites entries changes only
      // its own copy, but the Opcode objects inside are shared with everyone else. Entry n is OP_n
      // for n from 0 to 1007, so a constant's index gives back the number passed to its
      // constructor, while its id field holds that number times the multiplier. A new constant
      // must go into its numeric slot here and in list(), or every later index shifts by one.
      return new Opcode[]{OP_0, OP_1, OP_2, OP_3, OP_4, OP_5, OP_6, OP_7, OP_8, OP_9,
            OP_10, OP_11, OP_12, OP_13, OP_14, OP_15, OP_16, OP_17, OP_18, OP_19,
            OP_20, OP_21, OP_22, OP_23, OP_24, OP_25, OP_26, OP_27, OP_28, OP_29,
            OP_30, OP_31, OP_32, OP_33, OP_34, OP_35, OP_36, OP_37, OP_38, OP_39,
            OP_40, OP_41, OP_42, OP_43, OP_44, OP_45, OP_46, OP_47, OP_48, OP_49,
            OP_50, OP_51, OP_52, OP_53, OP_54, OP_55, OP_56, OP_57, OP_58, OP_59,
            OP_60, OP_61, OP_62, OP_63, OP_64, OP_65, OP_66, OP_67, OP_68, OP_69,
            OP_70, OP_71, OP_72, OP_73, OP_74, OP_75, OP_76, OP_77, OP_78, OP_79,
            OP_80, OP_81, OP_82, OP_83, OP_84, OP_85, OP_86, OP_87, OP_88, OP_89,
            OP_90, OP_91, OP_92, OP_93, OP_94, OP_95, OP_96, OP_97, OP_98, OP_99,
            OP_100, OP_101, OP_102, OP_103, OP_104, OP_105, OP_106, OP_107, OP_108, OP_109,
            OP_110, OP_111, OP_112, OP_113, OP_114, OP_115, OP_116, OP_117, OP_118, OP_119,
            OP_120, OP_121, OP_122, OP_123, OP_124, OP_125, OP_126, OP_127, OP_128, OP_129,
            OP_130, OP_131, OP_132, OP_133, OP_134, OP_135, OP_136, OP_137, OP_138, OP_139,
            OP_140, OP_141, OP_142, OP_143, OP_144, OP_145, OP_146, OP_147, OP_148, OP_149,
            OP_150, OP_151, OP_152, OP_153, OP_154, OP_155, OP_156, OP_157, OP_158, OP_159,
            OP_160, OP_161, OP_162, OP_163, OP_164, OP_165, OP_166, OP_167, OP_168, OP_169,
            OP_170, OP_171, OP_172, OP_173, OP_174, OP_175, OP_176, OP_177, OP_178, OP_179,
            OP_180, OP_181, OP_182, OP_183, OP_184, OP_185, OP_186, OP_187, OP_188, OP_189,
            OP_190, OP_191, OP_192, OP_193, OP_194, OP_195, OP_196, OP_197, OP_198, OP_199,
            OP_200, OP_201, OP_202, OP_203, OP_204, OP_205, OP_206, OP_207, OP_208, OP_209,
            OP_210, OP_211, OP_212, OP_213, OP_214, OP_215, OP_216, OP_217, OP_218, OP_219,
            OP_220, OP_221, OP_222, OP_223, OP_224, OP_225, OP_226, OP_227, OP_228, OP_229,
            OP_230, OP_231, OP_232, OP_233, OP_234, OP_235, OP_236, OP_237, OP_238, OP_239,
            OP_240, OP_241, OP_242, OP_243, OP_244, OP_245, OP_246, OP_247, OP_248, OP_249,
            OP_250, OP_251, OP_252, OP_253, OP_254, OP_255, OP_256, OP_257, OP_258, OP_259,
            OP_260, OP_261, OP_262, OP_263, OP_264, OP_265, OP_266, OP_267, OP_268, OP_269,
            OP_270, OP_271, OP_272, OP_273, OP_274, OP_275, OP_276, OP_277, OP_278, OP_279,
            OP_280, OP_281, OP_282, OP_283, OP_284, OP_285, OP_286, OP_287, OP_288, OP_289,
            OP_290, OP_291, OP_292, OP_293, OP_294, OP_295, OP_296, OP_297, OP_298, OP_299,
            OP_300, OP_301, OP_302, OP_303, OP_304, OP_305, OP_306, OP_307, OP_308, OP_309,
            OP_310, OP_311, OP_312, OP_313, OP_314, OP_315, OP_316, OP_317, OP_318, OP_319,
            OP_320, OP_321, OP_322, OP_323, OP_324, OP_325, OP_326, OP_327, OP_328, OP_329,
            OP_330, OP_331, OP_332, OP_333, OP_334, OP_335, OP_336, OP_337, OP_338, OP_339,
            OP_340, OP_341, OP_342, OP_343, OP_344, OP_345, OP_346, OP_347, OP_348, OP_349,
            OP_350, OP_351, OP_352, OP_353, OP_354, OP_355, OP_356, OP_357, OP_358, OP_359,
            OP_360, OP_361, OP_362, OP_363, OP_364, OP_365, OP_366, OP_367, OP_368, OP_369,
            OP_370, OP_371, OP_372, OP_373, OP_374, OP_375, OP_376, OP_377, OP_378, OP_379,
            OP_380, OP_381, OP_382, OP_383, OP_384, OP_385, OP_386, OP_387, OP_388, OP_389,
            OP_390, OP_391, OP_392, OP_393, OP_394, OP_395, OP_396, OP_397, OP_398, OP_399,
            OP_400, OP_401, OP_402, OP_403, OP_404, OP_405, OP_406, OP_407, OP_408, OP_409,
            OP_410, OP_411, OP_412, OP_413, OP_414, OP_415, OP_416, OP_417, OP_418, OP_419,
            OP_420, OP_421, OP_422, OP_423, OP_424, OP_425, OP_426, OP_427, OP_428, OP_429,
            OP_430, OP_431, OP_432, OP_433, OP_434, OP_435, OP_436, OP_437, OP_438, OP_439,
            OP_440, OP_441, OP_442, OP_443, OP_444, OP_445, OP_446, OP_447, OP_448, OP_449,
            OP_450, OP_451, OP_452, OP_453, OP_454, OP_455, OP_456, OP_457, OP_458, OP_459,
            OP_460, OP_461, OP_462, OP_463, OP_464, OP_465, OP_466, OP_467, OP_468, OP_469,
            OP_470, OP_471, OP_472, OP_473, OP_474, OP_475, OP_476, OP_477, OP_478, OP_479,
            OP_480, OP_481, OP_482, OP_483, OP_484, OP_485, OP_486, OP_487, OP_488, OP_489,
            OP_490, OP_491, OP_492, OP_493, OP_494, OP_495, OP_496, OP_497, OP_498, OP_499,
            OP_500, OP_501, OP_502, OP_503, OP_504, OP_505, OP_506, OP_507, OP_508, OP_509,
            OP_510, OP_511, OP_512, OP_513, OP_514, OP_515, OP_516, OP_517, OP_518, OP_519,
            OP_520, OP_521, OP_522, OP_523, OP_524, OP_525, OP_526, OP_527, OP_528, OP_529,
            OP_530, OP_531, OP_532, OP_533, OP_534, OP_535, OP_536, OP_537, OP_538, OP_539,
            OP_540, OP_541, OP_542, OP_543, OP_544, OP_545, OP_546, OP_547, OP_548, OP_549,
            OP_550, OP_551, OP_552, OP_553, OP_554, OP_555, OP_556, OP_557, OP_558, OP_559,
            OP_560, OP_561, OP_562, OP_563, OP_564, OP_565, OP_566, OP_567, OP_568, OP_569,
            OP_570, OP_571, OP_572, OP_573, OP_574, OP_575, OP_576, OP_577, OP_578, OP_579,
            OP_580, OP_581, OP_582, OP_583, OP_584, OP_585, OP_586, OP_587, OP_588, OP_589,
            OP_590, OP_591, OP_592, OP_593, OP_594, OP_595, OP_596, OP_597, OP_598, OP_599,
            OP_600, OP_601, OP_602, OP_603, OP_604, OP_605, OP_606, OP_607, OP_608, OP_609,
            OP_610, OP_611, OP_612, OP_613, OP_614, OP_615, OP_616, OP_617, OP_618, OP_619,
            OP_620, OP_621, OP_622, OP_623, OP_624, OP_625, OP_626, OP_627, OP_628, OP_629,
            OP_630, OP_631, OP_632, OP_633, OP_634, OP_635, OP_636, OP_637, OP_638, OP_639,
            OP_640, OP_641, OP_642, OP_643, OP_644, OP_645, OP_646, OP_647, OP_648, OP_649,
            OP_650, OP_651, OP_652, OP_653, OP_654, OP_655, OP_656, OP_657, OP_658, OP_659,
            OP_660, OP_661, OP_662, OP_663, OP_664, OP_665, OP_666, OP_667, OP_668, OP_669,
            OP_670, OP_671, OP_672, OP_673, OP_674, OP_675, OP_676, OP_677, OP_678, OP_679,
            OP_680, OP_681, OP_682, OP_683, OP_684, OP_685, OP_686, OP_687, OP_688, OP_689,
            OP_690, OP_691, OP_692, OP_693, OP_694, OP_695, OP_696, OP_697, OP_698, OP_699,
            OP_700, OP_701, OP_702, OP_703, OP_704, OP_705, OP_706, OP_707, OP_708, OP_709,
            OP_710, OP_711, OP_712, OP_713, OP_714, OP_715, OP_716, OP_717, OP_718, OP_719,
            OP_720, OP_721, OP_722, OP_723, OP_724, OP_725, OP_726, OP_727, OP_728, OP_729,
            OP_730, OP_731, OP_732, OP_733, OP_734, OP_735, OP_736, OP_737, OP_738, OP_739,
            OP_740, OP_741, OP_742, OP_743, OP_744, OP_745, OP_746, OP_747, OP_748, OP_749,
            OP_750, OP_751, OP_752, OP_753, OP_754, OP_755, OP_756, OP_757, OP_758, OP_759,
            OP_760, OP_761, OP_762, OP_763, OP_764, OP_765, OP_766, OP_767, OP_768, OP_769,
            OP_770, OP_771, OP_772, OP_773, OP_774, OP_775, OP_776, OP_777, OP_778, OP_779,
            OP_780, OP_781, OP_782, OP_783, OP_784, OP_785, OP_786, OP_787, OP_788, OP_789,
            OP_790, OP_791, OP_792, OP_793, OP_794, OP_795, OP_796, OP_797, OP_798, OP_799,
            OP_800, OP_801, OP_802, OP_803, OP_804, OP_805, OP_806, OP_807, OP_808, OP_809,
            OP_810, OP_811, OP_812, OP_813, OP_814, OP_815, OP_816, OP_817, OP_818, OP_819,
            OP_820, OP_821, OP_822, OP_823, OP_824, OP_825, OP_826, OP_827, OP_828, OP_829,
            OP_830, OP_831, OP_832, OP_833, OP_834, OP_835, OP_836, OP_837, OP_838, OP_839,
            OP_840, OP_841, OP_842, OP_843, OP_844, OP_845, OP_846, OP_847, OP_848, OP_849,
            OP_850, OP_851, OP_852, OP_853, OP_854, OP_855, OP_856, OP_857, OP_858, OP_859,
            OP_860, OP_861, OP_862, OP_863, OP_864, OP_865, OP_866, OP_867, OP_868, OP_869,
            OP_870, OP_871, OP_872, OP_873, OP_874, OP_875, OP_876, OP_877, OP_878, OP_879,
            OP_880, OP_881, OP_882, OP_883, OP_884, OP_885, OP_886, OP_887, OP_888, OP_889,
            OP_890, OP_891, OP_892, OP_893, OP_894, OP_895, OP_896, OP_897, OP_898, OP_899,
            OP_900, OP_901, OP_902, OP_903, OP_904, OP_905, OP_906, OP_907, OP_908, OP_909,
            OP_910, OP_911, OP_912, OP_913, OP_914, OP_915, OP_916, OP_917, OP_918, OP_919,
            OP_920, OP_921, OP_922, OP_923, OP_924, OP_925, OP_926, OP_927, OP_928, OP_929,
            OP_930, OP_931, OP_932, OP_933, OP_934, OP_935, OP_936, OP_937, OP_938, OP_939,
            OP_940, OP_941, OP_942, OP_943, OP_944, OP_945, OP_946, OP_947, OP_948, OP_949,
            OP_950, OP_951, OP_952, OP_953, OP_954, OP_955, OP_956, OP_957, OP_958, OP_959,
            OP_960, OP_961, OP_962, OP_963, OP_964, OP_965, OP_966, OP_967, OP_968, OP_969,
            OP_970, OP_971, OP_972, OP_973, OP_974, OP_975, OP_976, OP_977, OP_978, OP_979,
            OP_980, OP_981, OP_982, OP_983, OP_984, OP_985, OP_986, OP_987, OP_988, OP_989,
            OP_990, OP_991, OP_992, OP_993, OP_994, OP_995, OP_996, OP_997, OP_998, OP_999,
            OP_1000, OP_1001, OP_1002, OP_1003, OP_1004, OP_1005, OP_1006, OP_1007};
   }

   /**
    * Delegates with flag false, so every constant built this way reports false. The id
    * multiplication happens only in the two-argument constructor, so both forms store ids the same
    * way.
    */
   Opcode(int id) {
      this(id, false);
   }

   // All instances, indexed by id.
   public static Opcode[] list() {
      // Returns the same contents as values(), in the same order, as another new array. The two
      // lists must stay identical so that callers using either one find OP_n at index n.
      return new Opcode[]{OP_0, OP_1, OP_2, OP_3, OP_4, OP_5, OP_6, OP_7, OP_8, OP_9,
            OP_10, OP_11, OP_12, OP_13, OP_14, OP_15, OP_16, OP_17, OP_18, OP_19,
            OP_20, OP_21, OP_22, OP_23, OP_24, OP_25, OP_26, OP_27, OP_28, OP_29,
            OP_30, OP_31, OP_32, OP_33, OP_34, OP_35, OP_36, OP_37, OP_38, OP_39,
            OP_40, OP_41, OP_42, OP_43, OP_44, OP_45, OP_46, OP_47, OP_48, OP_49,
            OP_50, OP_51, OP_52, OP_53, OP_54, OP_55, OP_56, OP_57, OP_58, OP_59,
            OP_60, OP_61, OP_62, OP_63, OP_64, OP_65, OP_66, OP_67, OP_68, OP_69,
            OP_70, OP_71, OP_72, OP_73, OP_74, OP_75, OP_76, OP_77, OP_78, OP_79,
            OP_80, OP_81, OP_82, OP_83, OP_84, OP_85, OP_86, OP_87, OP_88, OP_89,
            OP_90, OP_91, OP_92, OP_93, OP_94, OP_95, OP_96, OP_97, OP_98, OP_99,
            OP_100, OP_101, OP_102, OP_103, OP_104, OP_105, OP_106, OP_107, OP_108, OP_109,
            OP_110, OP_111, OP_112, OP_113, OP_114, OP_115, OP_116, OP_117, OP_118, OP_119,
            OP_120, OP_121, OP_122, OP_123, OP_124, OP_125, OP_126, OP_127, OP_128, OP_129,
            OP_130, OP_131, OP_132, OP_133, OP_134, OP_135, OP_136, OP_137, OP_138, OP_139,
            OP_140, OP_141, OP_142, OP_143, OP_144, OP_145, OP_146, OP_147, OP_148, OP_149,
            OP_150, OP_151, OP_152, OP_153, OP_154, OP_155, OP_156, OP_157, OP_158, OP_159,
            OP_160, OP_161, OP_162, OP_163, OP_164, OP_165, OP_166, OP_167, OP_168, OP_169,
            OP_170, OP_171, OP_172, OP_173, OP_174, OP_175, OP_176, OP_177, OP_178, OP_179,
            OP_180, OP_181, OP_182, OP_183, OP_184, OP_185, OP_186, OP_187, OP_188, OP_189,
            OP_190, OP_191, OP_192, OP_193, OP_194, OP_195, OP_196, OP_197, OP_198, OP_199,
            OP_200, OP_201, OP_202, OP_203, OP_204, OP_205, OP_206, OP_207, OP_208, OP_209,
            OP_210, OP_211, OP_212, OP_213, OP_214, OP_215, OP_216, OP_217, OP_218, OP_219,
            OP_220, OP_221, OP_222, OP_223, OP_224, OP_225, OP_226, OP_227, OP_228, OP_229,
            OP_230, OP_231, OP_232, OP_233, OP_234, OP_235, OP_236, OP_237, OP_238, OP_239,
            OP_240, OP_241, OP_242, OP_243, OP_244, OP_245, OP_246, OP_247, OP_248, OP_249,
            OP_250, OP_251, OP_252, OP_253, OP_254, OP_255, OP_256, OP_257, OP_258, OP_259,
            OP_260, OP_261, OP_262, OP_263, OP_264, OP_265, OP_266, OP_267, OP_268, OP_269,
            OP_270, OP_271, OP_272, OP_273, OP_274, OP_275, OP_276, OP_277, OP_278, OP_279,
            OP_280, OP_281, OP_282, OP_283, OP_284, OP_285, OP_286, OP_287, OP_288, OP_289,
            OP_290, OP_291, OP_292, OP_293, OP_294, OP_295, OP_296, OP_297, OP_298, OP_299,
            OP_300, OP_301, OP_302, OP_303, OP_304, OP_305, OP_306, OP_307, OP_308, OP_309,
            OP_310, OP_311, OP_312, OP_313, OP_314, OP_315, OP_316, OP_317, OP_318, OP_319,
            OP_320, OP_321, OP_322, OP_323, OP_324, OP_325, OP_326, OP_327, OP_328, OP_329,
            OP_330, OP_331, OP_332, OP_333, OP_334, OP_335, OP_336, OP_337, OP_338, OP_339,
            OP_340, OP_341, OP_342, OP_343, OP_344, OP_345, OP_346, OP_347, OP_348, OP_349,
            OP_350, OP_351, OP_352, OP_353, OP_354, OP_355, OP_356, OP_357, OP_358, OP_359,
            OP_360, OP_361, OP_362, OP_363, OP_364, OP_365, OP_366, OP_367, OP_368, OP_369,
            OP_370, OP_371, OP_372, OP_373, OP_374, OP_375, OP_376, OP_377, OP_378, OP_379,
            OP_380, OP_381, OP_382, OP_383, OP_384, OP_385, OP_386, OP_387, OP_388, OP_389,
            OP_390, OP_391, OP_392, OP_393, OP_394, OP_395, OP_396, OP_397, OP_398, OP_399,
            OP_400, OP_401, OP_402, OP_403, OP_404, OP_405, OP_406, OP_407, OP_408, OP_409,
            OP_410, OP_411, OP_412, OP_413, OP_414, OP_415, OP_416, OP_417, OP_418, OP_419,
            OP_420, OP_421, OP_422, OP_423, OP_424, OP_425, OP_426, OP_427, OP_428, OP_429,
            OP_430, OP_431, OP_432, OP_433, OP_434, OP_435, OP_436, OP_437, OP_438, OP_439,
            OP_440, OP_441, OP_442, OP_443, OP_444, OP_445, OP_446, OP_447, OP_448, OP_449,
            OP_450, OP_451, OP_452, OP_453, OP_454, OP_455, OP_456, OP_457, OP_458, OP_459,
            OP_460, OP_461, OP_462, OP_463, OP_464, OP_465, OP_466, OP_467, OP_468, OP_469,
            OP_470, OP_471, OP_472, OP_473, OP_474, OP_475, OP_476, OP_477, OP_478, OP_479,
            OP_480, OP_481, OP_482, OP_483, OP_484, OP_485, OP_486, OP_487, OP_488, OP_489,
            OP_490, OP_491, OP_492, OP_493, OP_494, OP_495, OP_496, OP_497, OP_498, OP_499,
            OP_500, OP_501, OP_502, OP_503, OP_504, OP_505, OP_506, OP_507, OP_508, OP_509,
            OP_510, OP_511, OP_512, OP_513, OP_514, OP_515, OP_516, OP_517, OP_518, OP_519,
            OP_520, OP_521, OP_522, OP_523, OP_524, OP_525, OP_526, OP_527, OP_528, OP_529,
            OP_530, OP_531, OP_532, OP_533, OP_534, OP_535, OP_536, OP_537, OP_538, OP_539,
            OP_540, OP_541, OP_542, OP_543, OP_544, OP_545, OP_546, OP_547, OP_548, OP_549,
            OP_550, OP_551, OP_552, OP_553, OP_554, OP_555, OP_556, OP_557, OP_558, OP_559,
            OP_560, OP_561, OP_562, OP_563, OP_564, OP_565, OP_566, OP_567, OP_568, OP_569,
            OP_570, OP_571, OP_572, OP_573, OP_574, OP_575, OP_576, OP_577, OP_578, OP_579,
            OP_580, OP_581, OP_582, OP_583, OP_584, OP_585, OP_586, OP_587, OP_588, OP_589,
            OP_590, OP_591, OP_592, OP_593, OP_594, OP_595, OP_596, OP_597, OP_598, OP_599,
            OP_600, OP_601, OP_602, OP_603, OP_604, OP_605, OP_606, OP_607, OP_608, OP_609,
            OP_610, OP_611, OP_612, OP_613, OP_614, OP_615, OP_616, OP_617, OP_618, OP_619,
            OP_620, OP_621, OP_622, OP_623, OP_624, OP_625, OP_626, OP_627, OP_628, OP_629,
            OP_630, OP_631, OP_632, OP_633, OP_634, OP_635, OP_636, OP_637, OP_638, OP_639,
            OP_640, OP_641, OP_642, OP_643, OP_644, OP_645, OP_646, OP_647, OP_648, OP_649,
            OP_650, OP_651, OP_652, OP_653, OP_654, OP_655, OP_656, OP_657, OP_658, OP_659,
            OP_660, OP_661, OP_662, OP_663, OP_664, OP_665, OP_666, OP_667, OP_668, OP_669,
            OP_670, OP_671, OP_672, OP_673, OP_674, OP_675, OP_676, OP_677, OP_678, OP_679,
            OP_680, OP_681, OP_682, OP_683, OP_684, OP_685, OP_686, OP_687, OP_688, OP_689,
            OP_690, OP_691, OP_692, OP_693, OP_694, OP_695, OP_696, OP_697, OP_698, OP_699,
            OP_700, OP_701, OP_702, OP_703, OP_704, OP_705, OP_706, OP_707, OP_708, OP_709,
            OP_710, OP_711, OP_712, OP_713, OP_714, OP_715, OP_716, OP_717, OP_718, OP_719,
            OP_720, OP_721, OP_722, OP_723, OP_724, OP_725, OP_726, OP_727, OP_728, OP_729,
            OP_730, OP_731, OP_732, OP_733, OP_734, OP_735, OP_736, OP_737, OP_738, OP_739,
            OP_740, OP_741, OP_742, OP_743, OP_744, OP_745, OP_746, OP_747, OP_748, OP_749,
            OP_750, OP_751, OP_752, OP_753, OP_754, OP_755, OP_756, OP_757, OP_758, OP_759,
            OP_760, OP_761, OP_762, OP_763, OP_764, OP_765, OP_766, OP_767, OP_768, OP_769,
            OP_770, OP_771, OP_772, OP_773, OP_774, OP_775, OP_776, OP_777, OP_778, OP_779,
            OP_780, OP_781, OP_782, OP_783, OP_784, OP_785, OP_786, OP_787, OP_788, OP_789,
            OP_790, OP_791, OP_792, OP_793, OP_794, OP_795, OP_796, OP_797, OP_798, OP_799,
            OP_800, OP_801, OP_802, OP_803, OP_804, OP_805, OP_806, OP_807, OP_808, OP_809,
            OP_810, OP_811, OP_812, OP_813, OP_814, OP_815, OP_816, OP_817, OP_818, OP_819,
            OP_820, OP_821, OP_822, OP_823, OP_824, OP_825, OP_826, OP_827, OP_828, OP_829,
            OP_830, OP_831, OP_832, OP_833, OP_834, OP_835, OP_836, OP_837, OP_838, OP_839,
            OP_840, OP_841, OP_842, OP_843, OP_844, OP_845, OP_846, OP_847, OP_848, OP_849,
            OP_850, OP_851, OP_852, OP_853, OP_854, OP_855, OP_856, OP_857, OP_858, OP_859,
            OP_860, OP_861, OP_862, OP_863, OP_864, OP_865, OP_866, OP_867, OP_868, OP_869,
            OP_870, OP_871, OP_872, OP_873, OP_874, OP_875, OP_876, OP_877, OP_878, OP_879,
            OP_880, OP_881, OP_882, OP_883, OP_884, OP_885, OP_886, OP_887, OP_888, OP_889,
            OP_890, OP_891, OP_892, OP_893, OP_894, OP_895, OP_896, OP_897, OP_898, OP_899,
            OP_900, OP_901, OP_902, OP_903, OP_904, OP_905, OP_906, OP_907, OP_908, OP_909,
            OP_910, OP_911, OP_912, OP_913, OP_914, OP_915, OP_916, OP_917, OP_918, OP_919,
            OP_920, OP_921, OP_922, OP_923, OP_924, OP_925, OP_926, OP_927, OP_928, OP_929,
            OP_930, OP_931, OP_932, OP_933, OP_934, OP_935, OP_936, OP_937, OP_938, OP_939,
            OP_940, OP_941, OP_942, OP_943, OP_944, OP_945, OP_946, OP_947, OP_948, OP_949,
            OP_950, OP_951, OP_952, OP_953, OP_954, OP_955, OP_956, OP_957, OP_958, OP_959,
            OP_960, OP_961, OP_962, OP_963, OP_964, OP_965, OP_966, OP_967, OP_968, OP_969,
            OP_970, OP_971, OP_972, OP_973, OP_974, OP_975, OP_976, OP_977, OP_978, OP_979,
            OP_980, OP_981, OP_982, OP_983, OP_984, OP_985, OP_986, OP_987, OP_988, OP_989,
            OP_990, OP_991, OP_992, OP_993, OP_994, OP_995, OP_996, OP_997, OP_998, OP_999,
            OP_1000, OP_1001, OP_1002, OP_1003, OP_1004, OP_1005, OP_1006, OP_1007};
   }

   /**
    * The only place that sets id and flag. It runs once for each constant during class
    * initialization. It reads no static field, so the order in which constants are created cannot
    * change any stored value.
    */
   Opcode(int id, boolean flag) {
      // The product is computed in int arithmetic and wraps silently on overflow; for example, 4
      // becomes -1995711388. The multiplier is odd, so this mapping is one-to-one over all ints
      // and distinct numbers always give distinct ids. Getting the number back from an id needs
      // the multiplier's inverse modulo 2^32, or simply the constant's index in values().
      this.id = 574813977 * id;
      this.flag = flag;
   }

   // Formats the given time as dd/mm/yy.
   static String formatDate(long version, int codeword, byte k) {
      // Builds the date text only after SpawnCondition.setDate(version) has run. Any
      // RuntimeException from that call or from the calendar reads is caught below and rethrown
      // through ExceptionWrapper.wrap, so callers never see it unwrapped.
      try {
         // The three reads below come from CalendarSets.calendar, so they reflect whatever state
         // this call leaves it in. Keep this call before them.
         SpawnCondition.setDate(version);
         // Field 5 is read as the day of the month. The return statement always writes two digits
         // for it, so day 7 becomes 07 and day 31 stays 31.
         int day = CalendarSets.calendar.get(5);
         // The month read is increased by one before formatting. If calendar is a
         // java.util.Calendar, field 2 is the zero-based month, so January (0) prints as 01 and
         // December (11) as 12.
         int month = CalendarSets.calendar.get(2) + 1;
         // Field 1 is read as the full year. It is cut to two digits only in the return statement,
         // so the local variable still holds all of it.
         int year = CalendarSets.calendar.get(1);
         // Each value is split into tens and units with /10 and %10, which pads to two digits
         // without String.format. The expression starts with Integer.toString so that every +
         // after it joins strings; starting with the int day / 10 would add the first two digits
         // as numbers. Trace: day 7, month index 2 and year 2024 give 0,7 then 0,3 then 2,4, so
         // the result is 07/03/24. Year 2005 gives 05.
         return Integer.toString(day / 10) + (day % 10) + "/" + (month / 10) + (month % 10) + "/" + (year % 100 / 10) + (year % 10);
      } catch (RuntimeException e) {
         // Throws whatever wrap returns. formatDate declares no checked exceptions, so that value
         // must be an unchecked throwable. The tag is a fixed string and carries none of the
         // arguments.
         throw ExceptionWrapper.wrap(e, "qr.o(" + ')');
      }
   }

   // Converts a value to the given radix; with mask set, non-negative values get a leading '+'.
   static String toRadixString(int error, int length, boolean mask, int check) {
      // Converts error into base length. With mask false, or with a negative error,
      // Integer.toString does the conversion. With mask true and a non-negative value, the digits
      // are built by hand so that a plus sign can lead. Both paths use lowercase letters for
      // digits above 9, so their output differs only in the sign.
      try {
         // The radix must be between 2 and 36, the same range Integer.toString accepts. Anything
         // else is rejected here instead of reaching Integer.toString, which would quietly use
         // base 10.
         if(length >= 2 && length <= 36) {
             // mask chooses the signed form only for non-negative values. Negative input falls
             // through to Integer.toString and keeps its minus sign whatever mask is.
             if (mask) {
                 // Only calls with check above -943955529 get past this point. At or below that
                 // value, this branch never returns.
                 if (check <= -943955529) {
                     while (true) {}
                 }

                 // Zero counts as non-negative, so mask true with error 0 gives +0.
                 if (error >= 0) {
                     // i counts the output length. It starts with one slot for the plus sign and
                     // one for the lowest digit, before any higher digits are counted.
                     int i = 2;
                     // pos is the value with its lowest digit removed. Each loop pass strips one
                     // more digit and adds one slot, so the loop stops when no higher digits
                     // remain. For 255 in base 16, pos starts at 15, adds one slot, then becomes
                     // 0, so the length is 3.
                     int pos = error / length;

                     for (; 0 != pos; pos /= length) {
                         if (check <= -943955529) {
                             while (true) {}
                         }

                         ++i;
                     }

                     // The array is sized exactly, with no spare slots. Integer.MAX_VALUE in base
                     // 2 needs 31 digits plus the sign, so the largest array has 32 chars.
                     char[] result = new char[i];
                     // 43 is the character code of '+', written at index 0. The digits fill
                     // indices 1 to i-1.
                     result[0] = 43;

                     // Digits are written from the right end back to index 1, least significant
                     // first, so nothing needs reversing afterwards. error is used up here and is
                     // 0 when the loop ends.
                     for (i = i - 1; i > 0; --i) {
                         if (check <= -943955529) {
                             throw new IllegalStateException();
                         }

                         // e keeps the value from before the division so that the remainder can be
                         // taken from it.
                         int e = error;
                         error /= length;
                         // The remainder is e minus length times the quotient. For the
                         // non-negative values that reach this line, that equals e % length, so m
                         // is between 0 and length-1.
                         int m = e - length * error;
                         // Remainders 10 to 35 become letters: 10 gives 97, which is 'a', 15 gives
                         // 'f' and 35 gives 'z'.
                         if (m >= 10) {
                             if (check <= -943955529) {
                                 throw new IllegalStateException();
                             }

                             result[i] = (char) (97 + m - 10);
                         } else {
                             // 48 is the code of '0', so remainders 0 to 9 give '0' to '9'.
                             result[i] = (char) (48 + m);
                         }
                     }

                     // Trace for 255 in base 16: at i=2 the value drops from 255 to 15 with
                     // remainder 15, written as 'f'; at i=1 it drops from 15 to 0 with remainder
                     // 15, another 'f'. The result is +ff.
                     return new String(result);
                 }
             }
            // Reached when mask is false or error is negative, and only after the radix check has
            // passed. For example, error -255 in base 16 gives -ff, and error 255 without mask
            // gives ff with no plus.
            return Integer.toString(error, length);
         } else {
            if (length > 36 && check <= -943955529) {
               throw new IllegalStateException();
            }
            // The message is just the rejected radix; for example, length 1 gives the message 1.
            // This is thrown inside the try, so it is caught just below and reaches callers
            // wrapped, not as a bare IllegalArgumentException.
            throw new IllegalArgumentException("" + length);
         }
      } catch (RuntimeException ex) {
         // Catches both the errors thrown above and any from Integer.toString, and rethrows them
         // through ExceptionWrapper.wrap with this method's own fixed tag.
         throw ExceptionWrapper.wrap(ex, "qr.w(" + ')');
      }
   }

   /**
    * Picks a way to build a RenderContext from the mode x. Because the method is static
    * synchronized, it holds the lock on the Opcode class, so two threads cannot build through it
    * at the same time. Every mode passes c and t. Modes 0 and 2 also use imageY and imageX, mode 1
    * uses l, and modes 3 and 5 use g and l; arguments a mode does not use are never read. Mode 4,
    * negative values and values above 5 are rejected.
    */
   static synchronized RenderContext createToolkit(int x, Canvas c, TileSampler t, Archive g, int l, int imageY, int imageX, int check) {
      try {
         // Modes 0, 1 and 2 require check to be below -1970394717. Any value at or above it makes
         // them throw IllegalStateException, which the catch below wraps.
         if(0 == x) {
             if (check >= -1970394717) {
                 throw new IllegalStateException();
             } else {
                 // Passes imageY before imageX, the same order as this method's own parameters,
                 // along with a fixed byte argument for ScriptDispatcher.createRenderer.
                 return ScriptDispatcher.createRenderer(c, t, imageY, imageX, (byte) -41);
             }
         } else if(2 == x) {
             if(check >= -1970394717) {
                 throw new IllegalStateException();
             } else {
                 // Takes the same inputs as mode 0, but goes through ModeType.createRenderer with
                 // its own fixed int argument.
                 return ModeType.createRenderer(c, t, imageY, imageX, -1511128099);
             }
         } else if(1 == x) {
             if(check >= -1970394717) {
                 throw new IllegalStateException();
             } else {
                 // Mode 1 uses l instead of the image coordinates and does not receive the
                 // Archive.
                 return CanvasRendererFactory.create(c, t, l);
             }
         } else if(5 == x) {
            // Mode 5 is the only branch that does not test check, so it runs for any value of that
            // argument. It and mode 3 are the only modes that pass g on.
            return GlContextFactory.createGlCanvas(c, t, g, l);
         } else if(3 == x) {
             // With check at or above -1970394717, mode 3 never returns. Only below that value
             // does control reach the factory.
             if (check >= -1970394717) {
                 while (true) {}
             }

            // Takes the same arguments as mode 5, but goes through RendererFactory.createPrimary.
            return RendererFactory.createPrimary(c, t, g, l);
         } else {
            // Unknown modes, including 4, get an IllegalArgumentException with an empty message.
            // Since it is thrown inside the try, the catch below wraps it like every other failure
            // here.
            throw new IllegalArgumentException("");
         }
      } catch (RuntimeException ex) {
         // The mode errors above and any RuntimeException from a factory all leave through this
         // wrap with the same fixed tag. Callers therefore always receive what
         // ExceptionWrapper.wrap returns, not the exception thrown here.
         throw ExceptionWrapper.wrap(ex, "qr.v(" + ')');
      }
   }
}
