/*
 * Integer resource ids, grouped by type into nested classes, with no methods and no mutable state.
 * Every value, written in hexadecimal, equals the eight digits after "res_" in its field's name.
 * The top byte is 0x7f. The next byte matches the suffix of the enclosing class, and the low 16
 * bits are an entry number. Because the classes use different type bytes, no two fields in the
 * table share a value. All fields are static final ints with constant initializers, so the Java
 * compiler copies them into the code that reads them. An edited value only reaches callers that
 * are recompiled.
 */
package com.vellavex.yjl_libs;

// Generated resource id table; nested classes are named after the resource type byte of their ids.
public final class ResourceIds
{
	/**
	 * Holds twelve entries in two runs, 0x0003 to 0x0008 and 0x000c to 0x0011. Entries 0x0000 to
	 * 0x0002 and 0x0009 to 0x000b have no field here. The base for this class is 0x7f040000, which
	 * is 2130706432 plus 4 times 65536, giving 2130968576. Every value in the class is that base
	 * plus its entry.
	 */
	public static final class Type04
	{
		/**
		 * Worked value: base 2130968576 plus entry 0x0003 gives 2130968579, which is 0x7f040003
		 * and matches the name. A new field in this class has to keep that match, because callers
		 * are given only the decimal int.
		 */
		public static final int res_7f040003 = 2130968579;
		public static final int res_7f040004 = 2130968580;
		public static final int res_7f040005 = 2130968581;
		public static final int res_7f040006 = 2130968582;
		public static final int res_7f040007 = 2130968583;
		public static final int res_7f040008 = 2130968584;
		/**
		 * The value jumps from 2130968584 on the line above to 2130968588 here. Values follow the
		 * hex digits in the names, not declaration order or a running counter, so missing entries
		 * leave gaps in the numbers.
		 */
		public static final int res_7f04000c = 2130968588;
		public static final int res_7f04000d = 2130968589;
		public static final int res_7f04000e = 2130968590;
		public static final int res_7f04000f = 2130968591;
		public static final int res_7f040010 = 2130968592;
		public static final int res_7f040011 = 2130968593;
	}

	/**
	 * Covers entries 0x0000 through 0x000c with no gaps, thirteen fields in all, though they are
	 * not declared in ascending order. The base is 0x7f070000 = 2131165184. The shuffled order
	 * makes no difference, since each value stands alone and nothing here indexes the fields by
	 * position.
	 */
	public static final class Type07
	{
		public static final int res_7f070001 = 2131165185;
		/**
		 * Entry 0 gives exactly the class base, 2131165184. A zero in the low 16 bits is an
		 * ordinary id, and only the entry part is zero. The full value is far from zero, so 0
		 * itself never appears as an id in this table.
		 */
		public static final int res_7f070000 = 2131165184;
		public static final int res_7f070004 = 2131165188;
		/**
		 * The hex entry 0x0b is 11, so the value is 2131165184 + 11 = 2131165195. Reading the
		 * suffix as decimal would put this field 0 above its base with a wrong number.
		 */
		public static final int res_7f07000b = 2131165195;
		public static final int res_7f07000c = 2131165196;
		public static final int res_7f070003 = 2131165187;
		public static final int res_7f070002 = 2131165186;
		public static final int res_7f070007 = 2131165191;
		public static final int res_7f070008 = 2131165192;
		public static final int res_7f070005 = 2131165189;
		public static final int res_7f070006 = 2131165190;
		public static final int res_7f07000a = 2131165194;
		public static final int res_7f070009 = 2131165193;
	}

	/**
	 * Three contiguous entries, 0x0000 to 0x0002, on base 0x7f090000 = 2131296256. The values
	 * 2131296256, 2131296257 and 2131296258 each differ from the base only in the low 16 bits.
	 */
	public static final class Type09
	{
		public static final int res_7f090000 = 2131296256;
		public static final int res_7f090001 = 2131296257;
		public static final int res_7f090002 = 2131296258;
	}

	/**
	 * The largest class, with 146 fields. It covers two unbroken entry runs, 0x007a to 0x0081 and
	 * 0x00a4 to 0x012d, and entries 0x0082 to 0x00a3 are absent. Fields are declared in blocks
	 * that jump between those ranges rather than in ascending order.
	 */
	public static final class Type02
	{
		/**
		 * Worked value: the base 0x7f020000 is 2130706432 + 2 × 65536 = 2130837504, and entry 0xb6
		 * is 182. Together they give 2130837686.
		 */
		public static final int res_7f0200b6 = 2130837686;
		public static final int res_7f0200b7 = 2130837687;
		public static final int res_7f0200b8 = 2130837688;
		public static final int res_7f0200b9 = 2130837689;
		public static final int res_7f0200ba = 2130837690;
		public static final int res_7f0200bb = 2130837691;
		public static final int res_7f0200bc = 2130837692;
		public static final int res_7f0200bd = 2130837693;
		public static final int res_7f0200be = 2130837694;
		public static final int res_7f0200bf = 2130837695;
		public static final int res_7f0200c0 = 2130837696;
		public static final int res_7f0200c1 = 2130837697;
		public static final int res_7f0200c2 = 2130837698;
		public static final int res_7f0200c3 = 2130837699;
		public static final int res_7f0200c4 = 2130837700;
		public static final int res_7f0200c5 = 2130837701;
		public static final int res_7f0200c6 = 2130837702;
		public static final int res_7f0200c7 = 2130837703;
		public static final int res_7f0200c8 = 2130837704;
		public static final int res_7f0200c9 = 2130837705;
		public static final int res_7f0200ca = 2130837706;
		public static final int res_7f0200cb = 2130837707;
		public static final int res_7f0200cc = 2130837708;
		public static final int res_7f0200cd = 2130837709;
		public static final int res_7f0200ce = 2130837710;
		public static final int res_7f0200cf = 2130837711;
		/**
		 * Entry 0x7a = 122 gives 2130837626, the smallest value in this class, even though it is
		 * declared after the 0xb6 to 0xcf block.
		 */
		public static final int res_7f02007a = 2130837626;
		public static final int res_7f0200ea = 2130837738;
		public static final int res_7f0200eb = 2130837739;
		public static final int res_7f0200ec = 2130837740;
		public static final int res_7f0200ed = 2130837741;
		public static final int res_7f0200ee = 2130837742;
		public static final int res_7f0200ef = 2130837743;
		public static final int res_7f0200f0 = 2130837744;
		public static final int res_7f0200f1 = 2130837745;
		public static final int res_7f0200f2 = 2130837746;
		public static final int res_7f0200f3 = 2130837747;
		public static final int res_7f0200f4 = 2130837748;
		public static final int res_7f0200f5 = 2130837749;
		public static final int res_7f0200f6 = 2130837750;
		public static final int res_7f0200f7 = 2130837751;
		public static final int res_7f0200f8 = 2130837752;
		public static final int res_7f0200f9 = 2130837753;
		public static final int res_7f0200fa = 2130837754;
		public static final int res_7f0200fb = 2130837755;
		public static final int res_7f0200fc = 2130837756;
		public static final int res_7f0200fd = 2130837757;
		public static final int res_7f0200fe = 2130837758;
		public static final int res_7f0200ff = 2130837759;
		/**
		 * The entry moves from 0x00ff to 0x0100 here, 2130837759 to 2130837760. The carry stays
		 * inside the 16-bit entry field, so the type byte is still 02. Only an entry past 0xffff
		 * (65535) would spill into the type byte and collide with another class.
		 */
		public static final int res_7f020100 = 2130837760;
		public static final int res_7f020101 = 2130837761;
		public static final int res_7f020102 = 2130837762;
		public static final int res_7f020103 = 2130837763;
		public static final int res_7f0200d0 = 2130837712;
		public static final int res_7f0200d1 = 2130837713;
		public static final int res_7f0200d2 = 2130837714;
		public static final int res_7f0200d3 = 2130837715;
		public static final int res_7f0200d4 = 2130837716;
		public static final int res_7f0200d5 = 2130837717;
		public static final int res_7f0200d6 = 2130837718;
		public static final int res_7f0200d7 = 2130837719;
		public static final int res_7f0200d8 = 2130837720;
		public static final int res_7f0200d9 = 2130837721;
		public static final int res_7f0200da = 2130837722;
		public static final int res_7f0200db = 2130837723;
		public static final int res_7f0200dc = 2130837724;
		public static final int res_7f0200dd = 2130837725;
		public static final int res_7f0200de = 2130837726;
		public static final int res_7f0200df = 2130837727;
		public static final int res_7f0200e0 = 2130837728;
		public static final int res_7f0200e1 = 2130837729;
		public static final int res_7f0200e2 = 2130837730;
		public static final int res_7f0200e3 = 2130837731;
		public static final int res_7f0200e4 = 2130837732;
		public static final int res_7f0200e5 = 2130837733;
		public static final int res_7f0200e6 = 2130837734;
		public static final int res_7f0200e7 = 2130837735;
		public static final int res_7f0200e8 = 2130837736;
		public static final int res_7f0200e9 = 2130837737;
		public static final int res_7f02007b = 2130837627;
		/**
		 * This block starts at 0x11e = 286 and is declared before the 0x104 to 0x11d block that
		 * numerically precedes it. Value order and source order differ throughout this class.
		 */
		public static final int res_7f02011e = 2130837790;
		public static final int res_7f02011f = 2130837791;
		public static final int res_7f020120 = 2130837792;
		public static final int res_7f020121 = 2130837793;
		public static final int res_7f020122 = 2130837794;
		public static final int res_7f020123 = 2130837795;
		public static final int res_7f020124 = 2130837796;
		public static final int res_7f020125 = 2130837797;
		public static final int res_7f020126 = 2130837798;
		public static final int res_7f020127 = 2130837799;
		public static final int res_7f020128 = 2130837800;
		public static final int res_7f020129 = 2130837801;
		public static final int res_7f02012a = 2130837802;
		public static final int res_7f02012b = 2130837803;
		public static final int res_7f02012c = 2130837804;
		/**
		 * Entry 0x12d = 301 gives 2130837805, the largest value in this class.
		 */
		public static final int res_7f02012d = 2130837805;
		public static final int res_7f020104 = 2130837764;
		public static final int res_7f020105 = 2130837765;
		public static final int res_7f020106 = 2130837766;
		public static final int res_7f020107 = 2130837767;
		public static final int res_7f020108 = 2130837768;
		public static final int res_7f020109 = 2130837769;
		public static final int res_7f02010a = 2130837770;
		public static final int res_7f02010b = 2130837771;
		public static final int res_7f02010c = 2130837772;
		public static final int res_7f02010d = 2130837773;
		public static final int res_7f02010e = 2130837774;
		public static final int res_7f02010f = 2130837775;
		public static final int res_7f020110 = 2130837776;
		public static final int res_7f020111 = 2130837777;
		public static final int res_7f020112 = 2130837778;
		public static final int res_7f020113 = 2130837779;
		public static final int res_7f020114 = 2130837780;
		public static final int res_7f020115 = 2130837781;
		public static final int res_7f020116 = 2130837782;
		public static final int res_7f020117 = 2130837783;
		public static final int res_7f020118 = 2130837784;
		public static final int res_7f020119 = 2130837785;
		public static final int res_7f02011a = 2130837786;
		public static final int res_7f02011b = 2130837787;
		public static final int res_7f02011c = 2130837788;
		public static final int res_7f02011d = 2130837789;
		/**
		 * A short block of entries 0x7c to 0x81 (124 to 129), which continues the run started by
		 * 0x7a and 0x7b. Those two are declared separately, further up.
		 */
		public static final int res_7f02007c = 2130837628;
		public static final int res_7f02007d = 2130837629;
		public static final int res_7f02007e = 2130837630;
		public static final int res_7f02007f = 2130837631;
		public static final int res_7f020080 = 2130837632;
		public static final int res_7f020081 = 2130837633;
		/**
		 * Entry 0xa4 = 164 gives 2130837668, the start of the second run that extends to 0x12d.
		 */
		public static final int res_7f0200a4 = 2130837668;
		public static final int res_7f0200a5 = 2130837669;
		public static final int res_7f0200a6 = 2130837670;
		public static final int res_7f0200a7 = 2130837671;
		public static final int res_7f0200a8 = 2130837672;
		public static final int res_7f0200a9 = 2130837673;
		public static final int res_7f0200aa = 2130837674;
		public static final int res_7f0200ab = 2130837675;
		public static final int res_7f0200ac = 2130837676;
		public static final int res_7f0200ad = 2130837677;
		public static final int res_7f0200ae = 2130837678;
		public static final int res_7f0200af = 2130837679;
		public static final int res_7f0200b0 = 2130837680;
		public static final int res_7f0200b1 = 2130837681;
		public static final int res_7f0200b2 = 2130837682;
		public static final int res_7f0200b3 = 2130837683;
		public static final int res_7f0200b4 = 2130837684;
		public static final int res_7f0200b5 = 2130837685;
	}

	/**
	 * Holds 147 fields. Three isolated entries, 0x0018, 0x0030 and 0x00a6, sit apart from a run
	 * spanning 0x00fe to 0x01b9. That span has 188 slots but only 144 fields, so it has gaps (for
	 * example 0x011a to 0x0145). Declaration order is unsorted throughout.
	 */
	public static final class Type0a
	{
		/**
		 * Worked value: the base 0x7f0a0000 is 2130706432 + 10 × 65536 = 2131361792, and entry
		 * 0x148 is 328. Together they give 2131362120.
		 */
		public static final int res_7f0a0148 = 2131362120;
		public static final int res_7f0a0149 = 2131362121;
		public static final int res_7f0a014d = 2131362125;
		public static final int res_7f0a0155 = 2131362133;
		public static final int res_7f0a0156 = 2131362134;
		public static final int res_7f0a0150 = 2131362128;
		public static final int res_7f0a0151 = 2131362129;
		public static final int res_7f0a0153 = 2131362131;
		public static final int res_7f0a0154 = 2131362132;
		public static final int res_7f0a015d = 2131362141;
		public static final int res_7f0a015f = 2131362143;
		public static final int res_7f0a015e = 2131362142;
		/**
		 * Entry 0x111 = 273 gives 2131362065, placed between fields of the 0x160s. Neighbouring
		 * declarations can be hundreds apart in value.
		 */
		public static final int res_7f0a0111 = 2131362065;
		public static final int res_7f0a0166 = 2131362150;
		public static final int res_7f0a0164 = 2131362148;
		public static final int res_7f0a0165 = 2131362149;
		public static final int res_7f0a0160 = 2131362144;
		public static final int res_7f0a0163 = 2131362147;
		public static final int res_7f0a0162 = 2131362146;
		public static final int res_7f0a0161 = 2131362145;
		public static final int res_7f0a0169 = 2131362153;
		public static final int res_7f0a0147 = 2131362119;
		public static final int res_7f0a0167 = 2131362151;
		public static final int res_7f0a016b = 2131362155;
		public static final int res_7f0a016d = 2131362157;
		public static final int res_7f0a016a = 2131362154;
		public static final int res_7f0a0104 = 2131362052;
		public static final int res_7f0a0158 = 2131362136;
		public static final int res_7f0a010e = 2131362062;
		public static final int res_7f0a0110 = 2131362064;
		public static final int res_7f0a010f = 2131362063;
		public static final int res_7f0a010d = 2131362061;
		public static final int res_7f0a01ab = 2131362219;
		public static final int res_7f0a0189 = 2131362185;
		public static final int res_7f0a018a = 2131362186;
		public static final int res_7f0a01b2 = 2131362226;
		public static final int res_7f0a01b1 = 2131362225;
		public static final int res_7f0a01af = 2131362223;
		public static final int res_7f0a01b0 = 2131362224;
		public static final int res_7f0a016e = 2131362158;
		public static final int res_7f0a016f = 2131362159;
		public static final int res_7f0a01b7 = 2131362231;
		public static final int res_7f0a0174 = 2131362164;
		public static final int res_7f0a0118 = 2131362072;
		public static final int res_7f0a0119 = 2131362073;
		public static final int res_7f0a0186 = 2131362182;
		public static final int res_7f0a018c = 2131362188;
		public static final int res_7f0a018d = 2131362189;
		public static final int res_7f0a0187 = 2131362183;
		public static final int res_7f0a0188 = 2131362184;
		public static final int res_7f0a0185 = 2131362181;
		public static final int res_7f0a018e = 2131362190;
		public static final int res_7f0a018f = 2131362191;
		public static final int res_7f0a0168 = 2131362152;
		public static final int res_7f0a016c = 2131362156;
		public static final int res_7f0a0177 = 2131362167;
		public static final int res_7f0a0178 = 2131362168;
		public static final int res_7f0a0171 = 2131362161;
		public static final int res_7f0a0176 = 2131362166;
		public static final int res_7f0a0172 = 2131362162;
		/**
		 * Entry 0x1b9 = 441 gives 2131362233, the largest value in the whole table. It is still
		 * below Integer.MAX_VALUE (2147483647), as every id with a 0x7f top byte is. A top byte of
		 * 0x80 or more would turn the int negative.
		 */
		public static final int res_7f0a01b9 = 2131362233;
		public static final int res_7f0a017d = 2131362173;
		public static final int res_7f0a017c = 2131362172;
		public static final int res_7f0a0182 = 2131362178;
		public static final int res_7f0a0183 = 2131362179;
		public static final int res_7f0a0193 = 2131362195;
		public static final int res_7f0a0180 = 2131362176;
		public static final int res_7f0a0113 = 2131362067;
		public static final int res_7f0a0115 = 2131362069;
		public static final int res_7f0a0114 = 2131362068;
		public static final int res_7f0a0146 = 2131362118;
		public static final int res_7f0a01ad = 2131362221;
		public static final int res_7f0a01b6 = 2131362230;
		public static final int res_7f0a0170 = 2131362160;
		public static final int res_7f0a014a = 2131362122;
		public static final int res_7f0a014e = 2131362126;
		public static final int res_7f0a014b = 2131362123;
		public static final int res_7f0a014c = 2131362124;
		public static final int res_7f0a0175 = 2131362165;
		public static final int res_7f0a017a = 2131362170;
		public static final int res_7f0a0112 = 2131362066;
		public static final int res_7f0a015c = 2131362140;
		public static final int res_7f0a0116 = 2131362070;
		public static final int res_7f0a01a4 = 2131362212;
		public static final int res_7f0a01a5 = 2131362213;
		public static final int res_7f0a01a6 = 2131362214;
		public static final int res_7f0a01a9 = 2131362217;
		public static final int res_7f0a01aa = 2131362218;
		public static final int res_7f0a01a7 = 2131362215;
		public static final int res_7f0a01a8 = 2131362216;
		public static final int res_7f0a01ae = 2131362222;
		public static final int res_7f0a0181 = 2131362177;
		public static final int res_7f0a01b8 = 2131362232;
		public static final int res_7f0a01ac = 2131362220;
		public static final int res_7f0a0152 = 2131362130;
		public static final int res_7f0a017b = 2131362171;
		/**
		 * Entry 0x0018 = 24 gives 2131361816. The leading zeros in the name only pad the entry to
		 * four hex digits and do not change the value.
		 */
		public static final int res_7f0a0018 = 2131361816;
		public static final int res_7f0a019b = 2131362203;
		public static final int res_7f0a018b = 2131362187;
		public static final int res_7f0a015b = 2131362139;
		public static final int res_7f0a017f = 2131362175;
		public static final int res_7f0a017e = 2131362174;
		public static final int res_7f0a01b3 = 2131362227;
		public static final int res_7f0a0195 = 2131362197;
		public static final int res_7f0a0192 = 2131362194;
		public static final int res_7f0a014f = 2131362127;
		public static final int res_7f0a01b5 = 2131362229;
		public static final int res_7f0a0199 = 2131362201;
		public static final int res_7f0a0117 = 2131362071;
		public static final int res_7f0a0194 = 2131362196;
		public static final int res_7f0a0196 = 2131362198;
		public static final int res_7f0a0198 = 2131362200;
		public static final int res_7f0a0197 = 2131362199;
		public static final int res_7f0a0190 = 2131362192;
		public static final int res_7f0a0191 = 2131362193;
		public static final int res_7f0a01b4 = 2131362228;
		public static final int res_7f0a019a = 2131362202;
		public static final int res_7f0a01a0 = 2131362208;
		public static final int res_7f0a01a1 = 2131362209;
		public static final int res_7f0a01a2 = 2131362210;
		public static final int res_7f0a01a3 = 2131362211;
		public static final int res_7f0a010c = 2131362060;
		public static final int res_7f0a0173 = 2131362163;
		public static final int res_7f0a0103 = 2131362051;
		public static final int res_7f0a010b = 2131362059;
		public static final int res_7f0a0102 = 2131362050;
		public static final int res_7f0a0101 = 2131362049;
		public static final int res_7f0a0179 = 2131362169;
		/**
		 * Entry 0xa6 = 166 gives 2131361958, one of the isolated low entries outside the main run.
		 */
		public static final int res_7f0a00a6 = 2131361958;
		public static final int res_7f0a0105 = 2131362053;
		public static final int res_7f0a0106 = 2131362054;
		public static final int res_7f0a0107 = 2131362055;
		public static final int res_7f0a0108 = 2131362056;
		public static final int res_7f0a0109 = 2131362057;
		public static final int res_7f0a0184 = 2131362180;
		public static final int res_7f0a019d = 2131362205;
		public static final int res_7f0a019c = 2131362204;
		public static final int res_7f0a019e = 2131362206;
		public static final int res_7f0a019f = 2131362207;
		/**
		 * Entry 0xfe = 254 gives 2131362046, the lowest entry of the main run. The next entry,
		 * 0xff, is on the following line and 0x100 is at the very end of the class.
		 */
		public static final int res_7f0a00fe = 2131362046;
		public static final int res_7f0a00ff = 2131362047;
		public static final int res_7f0a0159 = 2131362137;
		public static final int res_7f0a0157 = 2131362135;
		public static final int res_7f0a010a = 2131362058;
		public static final int res_7f0a015a = 2131362138;
		/**
		 * Entry 0x0030 = 48 gives 2131361840.
		 */
		public static final int res_7f0a0030 = 2131361840;
		/**
		 * Entry 0x100 = 256 gives 2131362048, the last field of the class and the one that closes
		 * the gap between 0xff and 0x101.
		 */
		public static final int res_7f0a0100 = 2131362048;
	}

	/**
	 * Holds 36 fields in three runs: 0x4a to 0x4b, 0x4e to 0x51, and 0x62 to 0x7f. Entries 0x4c,
	 * 0x4d and 0x52 to 0x61 are absent. The top of the last run, 0x76 to 0x7f, is declared first.
	 */
	public static final class Type03
	{
		/**
		 * Worked value: the base 0x7f030000 is 2130706432 + 3 × 65536 = 2130903040, and entry 0x76
		 * is 118. Together they give 2130903158.
		 */
		public static final int res_7f030076 = 2130903158;
		public static final int res_7f030077 = 2130903159;
		public static final int res_7f030078 = 2130903160;
		public static final int res_7f030079 = 2130903161;
		public static final int res_7f03007a = 2130903162;
		public static final int res_7f03007b = 2130903163;
		public static final int res_7f03007c = 2130903164;
		public static final int res_7f03007d = 2130903165;
		public static final int res_7f03007e = 2130903166;
		public static final int res_7f03007f = 2130903167;
		/**
		 * Entry 0x4a = 74 gives 2130903114, the smallest value in this class.
		 */
		public static final int res_7f03004a = 2130903114;
		public static final int res_7f03004b = 2130903115;
		public static final int res_7f03004e = 2130903118;
		public static final int res_7f03004f = 2130903119;
		public static final int res_7f030050 = 2130903120;
		public static final int res_7f030051 = 2130903121;
		/**
		 * Entry 0x62 = 98 gives 2130903138, and the run continues by one per line up to 0x75 =
		 * 117, which gives 2130903157.
		 */
		public static final int res_7f030062 = 2130903138;
		public static final int res_7f030063 = 2130903139;
		public static final int res_7f030064 = 2130903140;
		public static final int res_7f030065 = 2130903141;
		public static final int res_7f030066 = 2130903142;
		public static final int res_7f030067 = 2130903143;
		public static final int res_7f030068 = 2130903144;
		public static final int res_7f030069 = 2130903145;
		public static final int res_7f03006a = 2130903146;
		public static final int res_7f03006b = 2130903147;
		public static final int res_7f03006c = 2130903148;
		public static final int res_7f03006d = 2130903149;
		public static final int res_7f03006e = 2130903150;
		public static final int res_7f03006f = 2130903151;
		public static final int res_7f030070 = 2130903152;
		public static final int res_7f030071 = 2130903153;
		public static final int res_7f030072 = 2130903154;
		public static final int res_7f030073 = 2130903155;
		public static final int res_7f030074 = 2130903156;
		public static final int res_7f030075 = 2130903157;
	}

	/**
	 * Holds a single field. It has entry 0x0001 rather than 0, so the value is 0x7f050000 + 1:
	 * 2130706432 + 5 × 65536 + 1 = 2131034113.
	 */
	public static final class Type05
	{
		public static final int res_7f050001 = 2131034113;
	}

	/**
	 * Holds 117 fields covering entries 0x0000 to 0x0074 with none missing. Since 0x74 is 116, the
	 * 117 entries are exactly that range. The declaration order is heavily shuffled, and nothing
	 * here depends on it.
	 */
	public static final class Type08
	{
		/**
		 * Worked value: the base 0x7f080000 is 2130706432 + 8 × 65536 = 2131230720, and entry 0x19
		 * is 25. Together they give 2131230745.
		 */
		public static final int res_7f080019 = 2131230745;
		public static final int res_7f08001b = 2131230747;
		public static final int res_7f080018 = 2131230744;
		public static final int res_7f08001e = 2131230750;
		public static final int res_7f08001d = 2131230749;
		public static final int res_7f08001f = 2131230751;
		public static final int res_7f08001c = 2131230748;
		public static final int res_7f080025 = 2131230757;
		public static final int res_7f080024 = 2131230756;
		public static final int res_7f080026 = 2131230758;
		public static final int res_7f080023 = 2131230755;
		public static final int res_7f080029 = 2131230761;
		public static final int res_7f080028 = 2131230760;
		public static final int res_7f080027 = 2131230759;
		public static final int res_7f08002c = 2131230764;
		public static final int res_7f08002b = 2131230763;
		public static final int res_7f08002a = 2131230762;
		public static final int res_7f08002d = 2131230765;
		public static final int res_7f08002f = 2131230767;
		public static final int res_7f08002e = 2131230766;
		public static final int res_7f080030 = 2131230768;
		/**
		 * Entry 0x6b = 107 gives 2131230827, declared next to 0x6a, 0x6c and 0x69 in an order
		 * unrelated to their values.
		 */
		public static final int res_7f08006b = 2131230827;
		public static final int res_7f08006a = 2131230826;
		public static final int res_7f08006c = 2131230828;
		public static final int res_7f080069 = 2131230825;
		public static final int res_7f080061 = 2131230817;
		public static final int res_7f08000f = 2131230735;
		public static final int res_7f080020 = 2131230752;
		public static final int res_7f080057 = 2131230807;
		public static final int res_7f080046 = 2131230790;
		public static final int res_7f08005a = 2131230810;
		public static final int res_7f08005b = 2131230811;
		public static final int res_7f08005c = 2131230812;
		public static final int res_7f080059 = 2131230809;
		public static final int res_7f080058 = 2131230808;
		public static final int res_7f08004a = 2131230794;
		public static final int res_7f08004d = 2131230797;
		public static final int res_7f08004b = 2131230795;
		public static final int res_7f08004c = 2131230796;
		public static final int res_7f080045 = 2131230789;
		public static final int res_7f080044 = 2131230788;
		public static final int res_7f080049 = 2131230793;
		public static final int res_7f08004e = 2131230798;
		public static final int res_7f080056 = 2131230806;
		public static final int res_7f080053 = 2131230803;
		public static final int res_7f080054 = 2131230804;
		public static final int res_7f080055 = 2131230805;
		public static final int res_7f080062 = 2131230818;
		public static final int res_7f08004f = 2131230799;
		public static final int res_7f080050 = 2131230800;
		public static final int res_7f080051 = 2131230801;
		public static final int res_7f080052 = 2131230802;
		public static final int res_7f08005f = 2131230815;
		public static final int res_7f080034 = 2131230772;
		public static final int res_7f080064 = 2131230820;
		public static final int res_7f080032 = 2131230770;
		public static final int res_7f080033 = 2131230771;
		public static final int res_7f080063 = 2131230819;
		public static final int res_7f080036 = 2131230774;
		public static final int res_7f080066 = 2131230822;
		public static final int res_7f080022 = 2131230754;
		public static final int res_7f080041 = 2131230785;
		public static final int res_7f080040 = 2131230784;
		public static final int res_7f08003c = 2131230780;
		public static final int res_7f08003b = 2131230779;
		public static final int res_7f08003a = 2131230778;
		public static final int res_7f080035 = 2131230773;
		public static final int res_7f080031 = 2131230769;
		public static final int res_7f080037 = 2131230775;
		public static final int res_7f080065 = 2131230821;
		public static final int res_7f080067 = 2131230823;
		public static final int res_7f08003f = 2131230783;
		public static final int res_7f080060 = 2131230816;
		public static final int res_7f080043 = 2131230787;
		public static final int res_7f080042 = 2131230786;
		public static final int res_7f080047 = 2131230791;
		public static final int res_7f08005d = 2131230813;
		public static final int res_7f080048 = 2131230792;
		public static final int res_7f080021 = 2131230753;
		/**
		 * Entry 0 equals the class base, 2131230720.
		 */
		public static final int res_7f080000 = 2131230720;
		public static final int res_7f08005e = 2131230814;
		public static final int res_7f080038 = 2131230776;
		public static final int res_7f080039 = 2131230777;
		public static final int res_7f08003d = 2131230781;
		public static final int res_7f08003e = 2131230782;
		public static final int res_7f08006f = 2131230831;
		public static final int res_7f08006e = 2131230830;
		public static final int res_7f080070 = 2131230832;
		public static final int res_7f08006d = 2131230829;
		public static final int res_7f080073 = 2131230835;
		public static final int res_7f080072 = 2131230834;
		/**
		 * Entry 0x74 = 116 gives 2131230836, the largest value in this class.
		 */
		public static final int res_7f080074 = 2131230836;
		public static final int res_7f080071 = 2131230833;
		public static final int res_7f080012 = 2131230738;
		public static final int res_7f080011 = 2131230737;
		public static final int res_7f080068 = 2131230824;
		public static final int res_7f080006 = 2131230726;
		public static final int res_7f080002 = 2131230722;
		public static final int res_7f080005 = 2131230725;
		public static final int res_7f080001 = 2131230721;
		public static final int res_7f080003 = 2131230723;
		public static final int res_7f080004 = 2131230724;
		public static final int res_7f080007 = 2131230727;
		public static final int res_7f080010 = 2131230736;
		public static final int res_7f08000e = 2131230734;
		public static final int res_7f08000c = 2131230732;
		public static final int res_7f08000b = 2131230731;
		public static final int res_7f08000d = 2131230733;
		public static final int res_7f080015 = 2131230741;
		public static final int res_7f080017 = 2131230743;
		public static final int res_7f080016 = 2131230742;
		public static final int res_7f080014 = 2131230740;
		public static final int res_7f080013 = 2131230739;
		public static final int res_7f080008 = 2131230728;
		public static final int res_7f080009 = 2131230729;
		public static final int res_7f08000a = 2131230730;
		/**
		 * Entry 0x1a = 26 gives 2131230746. It is declared last, though its value lies inside the
		 * range, between 0x19 and 0x1b declared at the top.
		 */
		public static final int res_7f08001a = 2131230746;
	}

	/**
	 * Holds 19 fields covering entries 0x00 to 0x12 with no gaps, in shuffled order. The base is
	 * 0x7f060000 = 2130706432 + 6 × 65536 = 2131099648.
	 */
	public static final class Type06
	{
		public static final int res_7f060004 = 2131099652;
		public static final int res_7f060005 = 2131099653;
		/**
		 * Entry 0x0f = 15 gives 2131099663, declared before 0x0e = 14, which gives 2131099662.
		 */
		public static final int res_7f06000f = 2131099663;
		public static final int res_7f06000e = 2131099662;
		public static final int res_7f060001 = 2131099649;
		public static final int res_7f060003 = 2131099651;
		public static final int res_7f060000 = 2131099648;
		public static final int res_7f060002 = 2131099650;
		public static final int res_7f060007 = 2131099655;
		public static final int res_7f060008 = 2131099656;
		public static final int res_7f060006 = 2131099654;
		public static final int res_7f06000c = 2131099660;
		public static final int res_7f06000b = 2131099659;
		/**
		 * The entry 0x10 is hex 16, not decimal 10, so the value is 2131099648 + 16 = 2131099664.
		 * Entry 10 is 0x0a, which gives 2131099658 further down.
		 */
		public static final int res_7f060010 = 2131099664;
		public static final int res_7f060012 = 2131099666;
		public static final int res_7f060011 = 2131099665;
		public static final int res_7f06000a = 2131099658;
		public static final int res_7f060009 = 2131099657;
		/**
		 * Entry 0x0d = 13 gives 2131099661, the last field of the table.
		 */
		public static final int res_7f06000d = 2131099661;
	}
}
