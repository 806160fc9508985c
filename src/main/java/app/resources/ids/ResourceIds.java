/*
 * Holds 248 int index constants and 135 int arrays, with no methods or logic. The index values
 * range from 0 to 66 and drop back toward 0 many times down the list, so each one only means a
 * position inside some array. Nothing in the class says which array a given constant is meant for.
 * The arrays hold hex literals, in ascending order in the lists traced below. Because the
 * constants encode positions, inserting, removing or reordering an array element changes what any
 * constant pointing at or past that slot reads, so the two parts are edited together.
 */
package app.resources.ids;

// 资源ID定义：属性索引常量与属性ID数组
public final class ResourceIds {
    /**
     * Each of these fields is a compile-time constant. javac copies the number into every class
     * that reads it, so a changed value here is not seen by already-compiled callers until they
     * are rebuilt. Reading one also does not trigger initialization of this class. The first three
     * hold 0, 1 and 2.
     */
    public static final int resourceIdValue001 = 0;
    public static final int resourceIdValue002 = 1;
    public static final int resourceIdValue003 = 2;
    /**
     * From here through resourceIdValue024 the values cover 0 to 20, each exactly once, so no two
     * names in this run share a slot. Used as an index, 20 needs an array of at least 21 elements.
     * list059, list061 and list071 each have exactly 21, so 20 would be their last slot.
     */
    public static final int resourceIdValue004 = 0;
    public static final int resourceIdValue005 = 2;
    public static final int resourceIdValue006 = 1;
    public static final int resourceIdValue007 = 3;
    public static final int resourceIdValue008 = 4;
    public static final int resourceIdValue009 = 15;
    public static final int resourceIdValue010 = 8;
    public static final int resourceIdValue011 = 5;
    public static final int resourceIdValue012 = 6;
    public static final int resourceIdValue013 = 7;
    public static final int resourceIdValue014 = 9;
    public static final int resourceIdValue015 = 10;
    public static final int resourceIdValue016 = 12;
    public static final int resourceIdValue017 = 11;
    public static final int resourceIdValue018 = 13;
    public static final int resourceIdValue019 = 14;
    public static final int resourceIdValue020 = 19;
    public static final int resourceIdValue021 = 17;
    public static final int resourceIdValue022 = 16;
    public static final int resourceIdValue023 = 18;
    public static final int resourceIdValue024 = 20;
    /**
     * A new run restarts at 0 and climbs to 11, with 9 declared before 8. Declaration order
     * carries no meaning; only each value counts. The same number under a name in another run may
     * be applied to a different array and so read a different element.
     */
    public static final int resourceIdValue025 = 0;
    public static final int resourceIdValue026 = 1;
    public static final int resourceIdValue027 = 2;
    public static final int resourceIdValue028 = 3;
    public static final int resourceIdValue029 = 4;
    public static final int resourceIdValue030 = 5;
    public static final int resourceIdValue031 = 6;
    public static final int resourceIdValue032 = 7;
    public static final int resourceIdValue033 = 9;
    public static final int resourceIdValue034 = 8;
    public static final int resourceIdValue035 = 10;
    public static final int resourceIdValue036 = 11;
    public static final int resourceIdValue037 = 16;
    public static final int resourceIdValue038 = 1;
    /**
     * These values lie between 31 and 40 and are only in range for arrays longer than the value
     * itself; 40 needs at least 41 elements. Of the lists below, list018, list026, list035,
     * list036, list038, list063 and list125 are that long, while most lists have fewer than twenty
     * elements.
     */
    public static final int resourceIdValue039 = 34;
    public static final int resourceIdValue040 = 31;
    public static final int resourceIdValue041 = 32;
    public static final int resourceIdValue042 = 33;
    public static final int resourceIdValue043 = 36;
    public static final int resourceIdValue044 = 35;
    public static final int resourceIdValue045 = 37;
    public static final int resourceIdValue046 = 39;
    public static final int resourceIdValue047 = 40;
    /**
     * Among these nine names, 0 appears three times and 1 and 2 twice each. Values are not unique
     * across the class, and equal values read the same element of whatever array they index.
     */
    public static final int resourceIdValue048 = 0;
    public static final int resourceIdValue049 = 5;
    public static final int resourceIdValue050 = 2;
    public static final int resourceIdValue051 = 6;
    public static final int resourceIdValue052 = 1;
    public static final int resourceIdValue053 = 0;
    public static final int resourceIdValue054 = 0;
    public static final int resourceIdValue055 = 2;
    public static final int resourceIdValue056 = 1;
    /**
     * 41 needs an array of at least 42 elements. list026 has exactly 42, so 41 would be its final
     * position and 42 would already throw.
     */
    public static final int resourceIdValue057 = 41;
    public static final int resourceIdValue058 = 4;
    public static final int resourceIdValue059 = 3;
    public static final int resourceIdValue060 = 0;
    public static final int resourceIdValue061 = 0;
    public static final int resourceIdValue062 = 0;
    public static final int resourceIdValue063 = 1;
    public static final int resourceIdValue064 = 1;
    public static final int resourceIdValue065 = 0;
    /**
     * 30 needs an array of at least 31 elements. list001, with 29, and list127, with 30, are two
     * and one element short, so this value fits only the longer lists.
     */
    public static final int resourceIdValue066 = 30;
    public static final int resourceIdValue067 = 1;
    public static final int resourceIdValue068 = 0;
    public static final int resourceIdValue069 = 1;
    public static final int resourceIdValue070 = 2;
    /**
     * Lines from here to resourceIdValue086 hold 0 to 15, each exactly once, in shuffled
     * declaration order (8 follows 3, and 4 follows 5). Sixteen distinct slots need an array of at
     * least 16 elements; list123, with exactly 16, would end at index 15.
     */
    public static final int resourceIdValue071 = 0;
    public static final int resourceIdValue072 = 1;
    public static final int resourceIdValue073 = 2;
    public static final int resourceIdValue074 = 3;
    public static final int resourceIdValue075 = 8;
    public static final int resourceIdValue076 = 5;
    public static final int resourceIdValue077 = 4;
    public static final int resourceIdValue078 = 6;
    public static final int resourceIdValue079 = 7;
    public static final int resourceIdValue080 = 10;
    public static final int resourceIdValue081 = 9;
    public static final int resourceIdValue082 = 11;
    public static final int resourceIdValue083 = 13;
    public static final int resourceIdValue084 = 12;
    public static final int resourceIdValue085 = 14;
    public static final int resourceIdValue086 = 15;
    /**
     * Values here jump from 2 to 9, back to 2, then to 19. Neighbouring names therefore need not
     * index neighbouring or even nearby slots.
     */
    public static final int resourceIdValue087 = 2;
    public static final int resourceIdValue088 = 9;
    public static final int resourceIdValue089 = 2;
    public static final int resourceIdValue090 = 0;
    public static final int resourceIdValue091 = 19;
    public static final int resourceIdValue092 = 1;
    public static final int resourceIdValue093 = 2;
    public static final int resourceIdValue094 = 3;
    public static final int resourceIdValue095 = 6;
    public static final int resourceIdValue096 = 4;
    public static final int resourceIdValue097 = 7;
    public static final int resourceIdValue098 = 14;
    /**
     * This run of eight values spans 0 to 8 but skips 4. If the run is used against a single
     * array, that array's element 4 has no name here.
     */
    public static final int resourceIdValue099 = 0;
    public static final int resourceIdValue100 = 1;
    public static final int resourceIdValue101 = 2;
    public static final int resourceIdValue102 = 5;
    public static final int resourceIdValue103 = 3;
    public static final int resourceIdValue104 = 6;
    public static final int resourceIdValue105 = 7;
    public static final int resourceIdValue106 = 8;
    public static final int resourceIdValue107 = 0;
    public static final int resourceIdValue108 = 1;
    public static final int resourceIdValue109 = 1;
    public static final int resourceIdValue110 = 0;
    public static final int resourceIdValue111 = 0;
    public static final int resourceIdValue112 = 1;
    public static final int resourceIdValue113 = 0;
    public static final int resourceIdValue114 = 1;
    public static final int resourceIdValue115 = 2;
    public static final int resourceIdValue116 = 0;
    public static final int resourceIdValue117 = 1;
    public static final int resourceIdValue118 = 0;
    public static final int resourceIdValue119 = 2;
    public static final int resourceIdValue120 = 1;
    public static final int resourceIdValue121 = 3;
    public static final int resourceIdValue122 = 4;
    public static final int resourceIdValue123 = 1;
    public static final int resourceIdValue124 = 15;
    public static final int resourceIdValue125 = 0;
    public static final int resourceIdValue126 = 0;
    public static final int resourceIdValue127 = 5;
    public static final int resourceIdValue128 = 3;
    public static final int resourceIdValue129 = 2;
    public static final int resourceIdValue130 = 4;
    public static final int resourceIdValue131 = 7;
    public static final int resourceIdValue132 = 6;
    public static final int resourceIdValue133 = 8;
    public static final int resourceIdValue134 = 9;
    public static final int resourceIdValue135 = 16;
    public static final int resourceIdValue136 = 0;
    public static final int resourceIdValue137 = 1;
    public static final int resourceIdValue138 = 2;
    public static final int resourceIdValue139 = 4;
    public static final int resourceIdValue140 = 3;
    public static final int resourceIdValue141 = 5;
    public static final int resourceIdValue142 = 6;
    public static final int resourceIdValue143 = 11;
    public static final int resourceIdValue144 = 4;
    public static final int resourceIdValue145 = 1;
    public static final int resourceIdValue146 = 0;
    public static final int resourceIdValue147 = 2;
    public static final int resourceIdValue148 = 3;
    public static final int resourceIdValue149 = 17;
    public static final int resourceIdValue150 = 6;
    public static final int resourceIdValue151 = 5;
    public static final int resourceIdValue152 = 7;
    public static final int resourceIdValue153 = 9;
    public static final int resourceIdValue154 = 8;
    public static final int resourceIdValue155 = 10;
    public static final int resourceIdValue156 = 12;
    public static final int resourceIdValue157 = 14;
    public static final int resourceIdValue158 = 0;
    public static final int resourceIdValue159 = 3;
    /**
     * The longest run starts here and climbs, out of order, to 66 at resourceIdValue223. Along the
     * way some values arrive late, for example 16 after 26 and 12 after 38.
     */
    public static final int resourceIdValue160 = 0;
    public static final int resourceIdValue161 = 1;
    public static final int resourceIdValue162 = 2;
    public static final int resourceIdValue163 = 5;
    public static final int resourceIdValue164 = 4;
    public static final int resourceIdValue165 = 6;
    public static final int resourceIdValue166 = 7;
    public static final int resourceIdValue167 = 9;
    public static final int resourceIdValue168 = 8;
    public static final int resourceIdValue169 = 10;
    public static final int resourceIdValue170 = 17;
    public static final int resourceIdValue171 = 13;
    public static final int resourceIdValue172 = 14;
    public static final int resourceIdValue173 = 15;
    public static final int resourceIdValue174 = 21;
    public static final int resourceIdValue175 = 18;
    public static final int resourceIdValue176 = 20;
    public static final int resourceIdValue177 = 21;
    public static final int resourceIdValue178 = 22;
    public static final int resourceIdValue179 = 23;
    public static final int resourceIdValue180 = 24;
    public static final int resourceIdValue181 = 2;
    public static final int resourceIdValue182 = 25;
    public static final int resourceIdValue183 = 26;
    public static final int resourceIdValue184 = 16;
    public static final int resourceIdValue185 = 27;
    public static final int resourceIdValue186 = 29;
    public static final int resourceIdValue187 = 30;
    public static final int resourceIdValue188 = 32;
    public static final int resourceIdValue189 = 31;
    public static final int resourceIdValue190 = 33;
    public static final int resourceIdValue191 = 34;
    public static final int resourceIdValue192 = 35;
    public static final int resourceIdValue193 = 28;
    public static final int resourceIdValue194 = 36;
    /**
     * 47 appears here, after 36, while 46 is declared much further down as resourceIdValue229.
     * Values need not appear in ascending order.
     */
    public static final int resourceIdValue195 = 47;
    public static final int resourceIdValue196 = 38;
    public static final int resourceIdValue197 = 12;
    public static final int resourceIdValue198 = 37;
    public static final int resourceIdValue199 = 41;
    public static final int resourceIdValue200 = 40;
    public static final int resourceIdValue201 = 39;
    public static final int resourceIdValue202 = 42;
    public static final int resourceIdValue203 = 44;
    public static final int resourceIdValue204 = 43;
    public static final int resourceIdValue205 = 45;
    public static final int resourceIdValue206 = 52;
    public static final int resourceIdValue207 = 49;
    public static final int resourceIdValue208 = 48;
    public static final int resourceIdValue209 = 50;
    public static final int resourceIdValue210 = 51;
    public static final int resourceIdValue211 = 54;
    public static final int resourceIdValue212 = 53;
    public static final int resourceIdValue213 = 55;
    public static final int resourceIdValue214 = 59;
    public static final int resourceIdValue215 = 56;
    public static final int resourceIdValue216 = 60;
    public static final int resourceIdValue217 = 61;
    public static final int resourceIdValue218 = 18;
    public static final int resourceIdValue219 = 63;
    public static final int resourceIdValue220 = 62;
    public static final int resourceIdValue221 = 64;
    public static final int resourceIdValue222 = 65;
    /**
     * 66 is the largest value in the class. It is only in range for arrays of 67 or more elements,
     * and list125 holds exactly 67, so 66 would be its final element.
     */
    public static final int resourceIdValue223 = 66;
    /**
     * After the run that reaches 66, values drop back to 0 and then jump to 29, 46, 20 and 27.
     * Adjacent declarations here cannot be assumed to index adjacent slots.
     */
    public static final int resourceIdValue224 = 0;
    public static final int resourceIdValue225 = 2;
    public static final int resourceIdValue226 = 1;
    public static final int resourceIdValue227 = 7;
    public static final int resourceIdValue228 = 29;
    public static final int resourceIdValue229 = 46;
    public static final int resourceIdValue230 = 20;
    public static final int resourceIdValue231 = 27;
    public static final int resourceIdValue232 = 25;
    public static final int resourceIdValue233 = 26;
    public static final int resourceIdValue234 = 2;
    public static final int resourceIdValue235 = 12;
    public static final int resourceIdValue236 = 0;
    public static final int resourceIdValue237 = 19;
    public static final int resourceIdValue238 = 20;
    public static final int resourceIdValue239 = 22;
    public static final int resourceIdValue240 = 23;
    public static final int resourceIdValue241 = 24;
    public static final int resourceIdValue242 = 1;
    public static final int resourceIdValue243 = 19;
    public static final int resourceIdValue244 = 8;
    public static final int resourceIdValue245 = 4;
    public static final int resourceIdValue246 = 28;
    public static final int resourceIdValue247 = 9;
    /**
     * Last constant, 13. No constant in the class exceeds 66, so elements at index 67 and above,
     * which exist in list018 and other long lists, are never reached through these names.
     */
    public static final int resourceIdValue248 = 13;

    /**
     * Array fields are not compile-time constants. They are built when the class is initialized,
     * and every reader then shares the same instance. list001 has 29 values, so valid indexes are
     * 0 to 28; index 29 or a negative index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] resourceIdList001 = {
        0x7F030040, 0x7F030047, 0x7F030048, 0x7F03010C, 0x7F03010D, 0x7F03010E, 0x7F03010F, 0x7F030110, 0x7F030111, 0x7F030138, 0x7F030149, 0x7F03014A, 0x7F030169, 0x7F0301D1, 0x7F0301D8, 0x7F0301FF, 0x7F030200, 0x7F030204, 0x7F030215, 0x7F03022A, 0x7F0302A7, 0x7F030313, 0x7F030343, 0x7F03034A, 0x7F03034B, 0x7F0303BC, 0x7F0303C0, 0x7F03043E, 0x7F03044B
    };
    /**
     * One element, so only index 0 is valid. Every literal in these lists is below 0x80000000, so
     * each is a positive int. 0x10100B3 is also element 0 of list040, list065 and list096.
     */
    public static final int[] resourceIdList002 = {
        0x10100B3
    };
    /**
     * final fixes only which array the field refers to. The elements themselves can still be
     * assigned, and any such write is seen by every reader of list003.
     */
    public static final int[] resourceIdList003 = {
        0x101013F
    };
    /**
     * Length 0. A loop over it runs no iterations, and any index, even 0, throws
     * ArrayIndexOutOfBoundsException, so no index constant can be applied to it.
     */
    public static final int[] resourceIdList004 = {
    
    };
    /**
     * Six values, five of which also occur in list001; only 0x7F0300CE does not. A shared value
     * sits at a different position in each: 0x7F0301D1 is index 13 of list001 but index 3 here, so
     * an index is tied to one array.
     */
    public static final int[] resourceIdList005 = {
        0x7F030040, 0x7F030047, 0x7F0300CE, 0x7F0301D1, 0x7F0303C0, 0x7F03044B
    };
    public static final int[] resourceIdList006 = {
        0x7F03017F, 0x7F03021B
    };
    /**
     * Mixes both value ranges: 0x10100F2 at index 0 and seven 0x7F03 values after it. Under
     * ascending order the smaller range comes first, as it does in every mixed list traced here.
     */
    public static final int[] resourceIdList007 = {
        0x10100F2, 0x7F03007D, 0x7F03007E, 0x7F030299, 0x7F03029A, 0x7F030309, 0x7F03038D, 0x7F030391
    };
    /**
     * Same six values, in the same order, as list116. The two are separate array objects, so ==
     * between them is false while java.util.Arrays.equals returns true, and an element write to
     * one is not visible through the other.
     */
    public static final int[] resourceIdList008 = {
        0x101011C, 0x1010194, 0x1010195, 0x1010196, 0x101030C, 0x101030D
    };
    /**
     * 0x1010199 is index 1 here but index 0 of list010 and of list117. Code reading it must use
     * the position that matches the array it holds.
     */
    public static final int[] resourceIdList009 = {
        0x10100D0, 0x1010199
    };
    public static final int[] resourceIdList010 = {
        0x1010199, 0x1010449, 0x101044A, 0x101044B
    };
    /**
     * 0x7F030169 is index 3 here. The same value is index 12 of list001 and the only element of
     * list043.
     */
    public static final int[] resourceIdList011 = {
        0x10100D4, 0x101048F, 0x1010540, 0x7F030169, 0x7F030180, 0x7F03028F, 0x7F030290, 0x7F0303B2
    };
    /**
     * 0x7F0303AE is absent, so index 2 holds 0x7F0303AF. Adding the index to the first value is
     * right for indexes 0 and 1 and off by one from index 2 on.
     */
    public static final int[] resourceIdList012 = {
        0x7F0303AC, 0x7F0303AD, 0x7F0303AF, 0x7F0303B0
    };
    /**
     * Three consecutive values, so value equals 0x7F03028B plus the index; index 2 gives
     * 0x7F03028D.
     */
    public static final int[] resourceIdList013 = {
        0x7F03028B, 0x7F03028C, 0x7F03028D
    };
    public static final int[] resourceIdList014 = {
        0x1010119, 0x7F0303A3, 0x7F03043C, 0x7F03043D
    };
    public static final int[] resourceIdList015 = {
        0x1010142, 0x7F030438, 0x7F030439, 0x7F03043A
    };
    /**
     * All seven values lie below 0x02000000, with none from the 0x7F03 range. Valid indexes are 0
     * to 6.
     */
    public static final int[] resourceIdList016 = {
        0x1010034, 0x101016D, 0x101016E, 0x101016F, 0x1010170, 0x1010392, 0x1010393
    };
    public static final int[] resourceIdList017 = {
        0x1010034, 0x7F03003A, 0x7F03003B, 0x7F03003C, 0x7F03003D, 0x7F03003E, 0x7F030156, 0x7F030157, 0x7F030158, 0x7F030159, 0x7F03015B, 0x7F03015C, 0x7F03015D, 0x7F03015E, 0x7F03016D, 0x7F03019D, 0x7F0301BC, 0x7F0301C5, 0x7F030244, 0x7F030292, 0x7F0303E9, 0x7F030420
    };
    /**
     * 127 values, indexes 0 to 126. Since no constant exceeds 66, at most the first 67 positions
     * can be addressed by name. Inserting a value near the front would shift the other 126.
     */
    public static final int[] resourceIdList018 = {
        0x1010057, 0x10100AE, 0x7F030002, 0x7F030003, 0x7F030004, 0x7F030005, 0x7F030006, 0x7F030007, 0x7F030008, 0x7F030009, 0x7F03000A, 0x7F03000B, 0x7F03000C, 0x7F03000D, 0x7F03000E, 0x7F030010, 0x7F030011, 0x7F030012, 0x7F030013, 0x7F030014, 0x7F030015, 0x7F030016, 0x7F030017, 0x7F030018, 0x7F030019, 0x7F03001A, 0x7F03001B, 0x7F03001C, 0x7F03001D, 0x7F03001E, 0x7F03001F, 0x7F030020, 0x7F030021, 0x7F030022, 0x7F030026, 0x7F030027, 0x7F030028, 0x7F030029, 0x7F03002A, 0x7F030039, 0x7F030064, 0x7F030076, 0x7F030077, 0x7F030078, 0x7F030079, 0x7F03007A, 0x7F03007F, 0x7F030080, 0x7F03009A, 0x7F0300A4, 0x7F0300DB, 0x7F0300DC, 0x7F0300DD, 0x7F0300DF, 0x7F0300E0, 0x7F0300E1, 0x7F0300E2, 0x7F0300F3, 0x7F0300F5, 0x7F0300FF, 0x7F03011B, 0x7F030146, 0x7F030147, 0x7F030148, 0x7F03014C, 0x7F030151, 0x7F030162, 0x7F030163, 0x7F030166, 0x7F030167, 0x7F030168, 0x7F0301FF, 0x7F03020F, 0x7F030295, 0x7F030296, 0x7F030297, 0x7F030298, 0x7F03029B, 0x7F03029C, 0x7F03029D, 0x7F03029E, 0x7F03029F, 0x7F0302A0, 0x7F0302A1, 0x7F0302A2, 0x7F0302A3, 0x7F03032C, 0x7F03032D, 0x7F03032E, 0x7F030342, 0x7F030344, 0x7F030352, 0x7F030354, 0x7F030355, 0x7F030356, 0x7F030378, 0x7F030379, 0x7F03037A, 0x7F03037B, 0x7F03039B, 0x7F03039C, 0x7F0303C7, 0x7F030400, 0x7F030402, 0x7F030403, 0x7F030404, 0x7F030406, 0x7F030407, 0x7F030408, 0x7F030409, 0x7F030414, 0x7F030415, 0x7F030471, 0x7F030472, 0x7F030474, 0x7F030475, 0x7F030495, 0x7F0304A3, 0x7F0304A4, 0x7F0304A5, 0x7F0304A6, 0x7F0304A7, 0x7F0304A8, 0x7F0304A9, 0x7F0304AA, 0x7F0304AB, 0x7F0304AC
    };
    public static final int[] resourceIdList019 = {
        0x7F030041, 0x7F03004B, 0x7F03004C, 0x7F03004E, 0x7F03004F, 0x7F030050, 0x7F030201, 0x7F030202, 0x7F0302D7, 0x7F030319, 0x7F030493, 0x7F030494
    };
    public static final int[] resourceIdList020 = {
        0x1010139, 0x7F0301D6, 0x7F030216, 0x7F0302E2, 0x7F030386, 0x7F030388, 0x7F03047D, 0x7F030480, 0x7F030482
    };
    public static final int[] resourceIdList021 = {
        0x7F030049, 0x7F030169, 0x7F030191, 0x7F030192, 0x7F030193, 0x7F030194, 0x7F030195, 0x7F0301D9, 0x7F030312, 0x7F030325, 0x7F030327, 0x7F030328
    };
    public static final int[] resourceIdList022 = {
        0x1010140, 0x7F030224
    };
    public static final int[] resourceIdList023 = {
        0x101011F, 0x1010120, 0x1010440, 0x7F030049, 0x7F030057, 0x7F030058, 0x7F030059, 0x7F03005A, 0x7F03005B, 0x7F03005D, 0x7F03005E, 0x7F03005F, 0x7F0301CB, 0x7F0302AC, 0x7F0302AD, 0x7F0302AE, 0x7F030325, 0x7F030327, 0x7F030328, 0x7F03032B, 0x7F030380, 0x7F030383
    };
    /**
     * A single value, so index 0 is the only valid position.
     */
    public static final int[] resourceIdList024 = {
        0x7F03002B
    };
    public static final int[] resourceIdList025 = {
        0x101013F, 0x1010140, 0x7F030083, 0x7F030084, 0x7F030085, 0x7F030087, 0x7F030088, 0x7F030089, 0x7F030112, 0x7F030113, 0x7F030115, 0x7F030116, 0x7F030118
    };
    /**
     * 42 values, indexes 0 to 41. Seven lower-range values come first, then thirty-five 0x7F03
     * values.
     */
    public static final int[] resourceIdList026 = {
        0x1010034, 0x1010095, 0x1010098, 0x10100AB, 0x101011F, 0x101014F, 0x10101E5, 0x7F03009D, 0x7F03009E, 0x7F0300A2, 0x7F0300A3, 0x7F0300A5, 0x7F0300A6, 0x7F0300A7, 0x7F0300A9, 0x7F0300AA, 0x7F0300AB, 0x7F0300AC, 0x7F0300AD, 0x7F0300AE, 0x7F0300AF, 0x7F0300B4, 0x7F0300B5, 0x7F0300B6, 0x7F0300B8, 0x7F0300C7, 0x7F0300C8, 0x7F0300C9, 0x7F0300CA, 0x7F0300CB, 0x7F0300CC, 0x7F0300CD, 0x7F030177, 0x7F0301D7, 0x7F030205, 0x7F030209, 0x7F030361, 0x7F030380, 0x7F030383, 0x7F03038A, 0x7F030416, 0x7F030425
    };
    public static final int[] resourceIdList027 = {
        0x7F03009C, 0x7F0300B0, 0x7F0300B1, 0x7F0300B2, 0x7F03037C, 0x7F030392, 0x7F030393
    };
    public static final int[] resourceIdList028 = {
        0x7F030217, 0x7F030219, 0x7F03021A
    };
    public static final int[] resourceIdList029 = {
        0x7F0300C3, 0x7F0300C6
    };
    public static final int[] resourceIdList030 = {
        0x7F0300C4, 0x7F0302CB, 0x7F03037D
    };
    public static final int[] resourceIdList031 = {
        0x7F0300D2, 0x7F0300D3, 0x7F0300D4, 0x7F030119, 0x7F030182, 0x7F030183, 0x7F030184, 0x7F030185, 0x7F030186, 0x7F030187, 0x7F030188, 0x7F030189, 0x7F030190, 0x7F0301C7, 0x7F0302DA, 0x7F030373, 0x7F030375, 0x7F0303B3, 0x7F03043E, 0x7F030440, 0x7F030441, 0x7F030448, 0x7F030470
    };
    public static final int[] resourceIdList032 = {
        0x7F03024D, 0x7F03024E
    };
    public static final int[] resourceIdList033 = {
        0x10101A5, 0x101031F, 0x1010647, 0x7F03002C, 0x7F030240
    };
    public static final int[] resourceIdList034 = {
        0x1010107, 0x7F03007B, 0x7F030081, 0x7F030082
    };
    public static final int[] resourceIdList035 = {
        0x10100C4, 0x10100D0, 0x10100DC, 0x10100F4, 0x10100F5, 0x10100F7, 0x10100F8, 0x10100F9, 0x10100FA, 0x101011F, 0x1010120, 0x101013F, 0x1010140, 0x101031F, 0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103B5, 0x10103B6, 0x10103FA, 0x1010440, 0x7F03002F, 0x7F030030, 0x7F030052, 0x7F030053, 0x7F030054, 0x7F030096, 0x7F030107, 0x7F030108, 0x7F030155, 0x7F0301A8, 0x7F0301A9, 0x7F0301AA, 0x7F0301AB, 0x7F0301AC, 0x7F0301AD, 0x7F0301AE, 0x7F0301AF, 0x7F0301B0, 0x7F0301B1, 0x7F0301B2, 0x7F0301B3, 0x7F0301B4, 0x7F0301B6, 0x7F0301B7, 0x7F0301B8, 0x7F0301B9, 0x7F0301BA, 0x7F0301CD, 0x7F03024F, 0x7F030250, 0x7F030251, 0x7F030252, 0x7F030253, 0x7F030254, 0x7F030255, 0x7F030256, 0x7F030257, 0x7F030258, 0x7F030259, 0x7F03025A, 0x7F03025B, 0x7F03025C, 0x7F03025D, 0x7F03025E, 0x7F03025F, 0x7F030260, 0x7F030261, 0x7F030262, 0x7F030263, 0x7F030264, 0x7F030265, 0x7F030266, 0x7F030267, 0x7F030268, 0x7F030269, 0x7F03026A, 0x7F03026B, 0x7F03026C, 0x7F03026D, 0x7F03026E, 0x7F03026F, 0x7F030270, 0x7F030271, 0x7F030272, 0x7F030273, 0x7F030274, 0x7F030275, 0x7F030276, 0x7F030277, 0x7F030278, 0x7F030279, 0x7F03027A, 0x7F03027B, 0x7F03027C, 0x7F03027E, 0x7F03027F, 0x7F030280, 0x7F030281, 0x7F030282, 0x7F030283, 0x7F030284, 0x7F030285, 0x7F030286, 0x7F030289, 0x7F03028E, 0x7F030303, 0x7F030304, 0x7F030334, 0x7F03033B, 0x7F030340, 0x7F03034C, 0x7F03034D, 0x7F03034E, 0x7F030485, 0x7F030487, 0x7F030489, 0x7F03049A
    };
    public static final int[] resourceIdList036 = {
        0x10100C4, 0x10100D5, 0x10100D6, 0x10100D7, 0x10100D8, 0x10100D9, 0x10100DC, 0x10100F4, 0x10100F5, 0x10100F6, 0x10100F7, 0x10100F8, 0x10100F9, 0x10100FA, 0x101011F, 0x1010120, 0x101013F, 0x1010140, 0x10103B3, 0x10103B4, 0x10103B5, 0x10103B6, 0x1010440, 0x101053B, 0x101053C, 0x7F030052, 0x7F030053, 0x7F030054, 0x7F030096, 0x7F0300BB, 0x7F0300BC, 0x7F0300BD, 0x7F0300BE, 0x7F0300BF, 0x7F030104, 0x7F030107, 0x7F030108, 0x7F0301A8, 0x7F0301A9, 0x7F0301AA, 0x7F0301AB, 0x7F0301AC, 0x7F0301AD, 0x7F0301AE, 0x7F0301AF, 0x7F0301B0, 0x7F0301B1, 0x7F0301B2, 0x7F0301B3, 0x7F0301B4, 0x7F0301B6, 0x7F0301B7, 0x7F0301B8, 0x7F0301B9, 0x7F0301BA, 0x7F0301CD, 0x7F030247, 0x7F03024F, 0x7F030250, 0x7F030251, 0x7F030252, 0x7F030253, 0x7F030254, 0x7F030255, 0x7F030256, 0x7F030257, 0x7F030258, 0x7F030259, 0x7F03025A, 0x7F03025B, 0x7F03025C, 0x7F03025D, 0x7F03025E, 0x7F03025F, 0x7F030260, 0x7F030261, 0x7F030262, 0x7F030263, 0x7F030264, 0x7F030265, 0x7F030266, 0x7F030267, 0x7F030268, 0x7F030269, 0x7F03026A, 0x7F03026B, 0x7F03026C, 0x7F03026D, 0x7F03026E, 0x7F03026F, 0x7F030270, 0x7F030271, 0x7F030272, 0x7F030273, 0x7F030274, 0x7F030275, 0x7F030276, 0x7F030277, 0x7F030278, 0x7F030279, 0x7F03027A, 0x7F03027B, 0x7F03027C, 0x7F03027E, 0x7F03027F, 0x7F030280, 0x7F030281, 0x7F030282, 0x7F030283, 0x7F030284, 0x7F030285, 0x7F030286, 0x7F030289, 0x7F03028A, 0x7F03028E
    };
    public static final int[] resourceIdList037 = {
        0x7F03010A, 0x7F03033F
    };
    /**
     * Overlaps heavily with list035 but adds values such as 0x10101B5, 0x10101B6 and 0x7F030103
     * and drops others such as 0x7F030261 and 0x7F030278. Shared values move as a result:
     * 0x101031F is index 13 of list035 but index 15 here.
     */
    public static final int[] resourceIdList038 = {
        0x10100C4, 0x10100D0, 0x10100DC, 0x10100F4, 0x10100F5, 0x10100F7, 0x10100F8, 0x10100F9, 0x10100FA, 0x101011F, 0x1010120, 0x101013F, 0x1010140, 0x10101B5, 0x10101B6, 0x101031F, 0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103B5, 0x10103B6, 0x10103FA, 0x1010440, 0x7F03002F, 0x7F030030, 0x7F030052, 0x7F030053, 0x7F030054, 0x7F030096, 0x7F030103, 0x7F030107, 0x7F030108, 0x7F030145, 0x7F030155, 0x7F0301A8, 0x7F0301A9, 0x7F0301AA, 0x7F0301AB, 0x7F0301AC, 0x7F0301AD, 0x7F0301AE, 0x7F0301AF, 0x7F0301B0, 0x7F0301B1, 0x7F0301B2, 0x7F0301B3, 0x7F0301B4, 0x7F0301B6, 0x7F0301B7, 0x7F0301B8, 0x7F0301B9, 0x7F0301BA, 0x7F0301CD, 0x7F03024F, 0x7F030250, 0x7F030251, 0x7F030252, 0x7F030253, 0x7F030254, 0x7F030255, 0x7F030256, 0x7F030257, 0x7F030258, 0x7F030259, 0x7F03025A, 0x7F03025B, 0x7F03025C, 0x7F03025D, 0x7F03025E, 0x7F03025F, 0x7F030260, 0x7F030262, 0x7F030263, 0x7F030264, 0x7F030265, 0x7F030266, 0x7F030267, 0x7F030268, 0x7F030269, 0x7F03026A, 0x7F03026B, 0x7F03026C, 0x7F03026D, 0x7F03026E, 0x7F03026F, 0x7F030270, 0x7F030271, 0x7F030272, 0x7F030273, 0x7F030274, 0x7F030275, 0x7F030276, 0x7F030277, 0x7F030279, 0x7F03027A, 0x7F03027B, 0x7F03027C, 0x7F03027E, 0x7F03027F, 0x7F030280, 0x7F030281, 0x7F030282, 0x7F030283, 0x7F030284, 0x7F030285, 0x7F030286, 0x7F030289, 0x7F03028E, 0x7F030303, 0x7F030304, 0x7F030334, 0x7F03033B, 0x7F030340, 0x7F03034E, 0x7F030487, 0x7F030489
    };
    public static final int[] resourceIdList039 = {
        0x7F03023F, 0x7F0303B1
    };
    public static final int[] resourceIdList040 = {
        0x10100B3, 0x7F03024A, 0x7F03024B, 0x7F03024C, 0x7F03027D, 0x7F030287, 0x7F030288
    };
    public static final int[] resourceIdList041 = {
        0x7F030037, 0x7F030132, 0x7F030133, 0x7F030134, 0x7F030135, 0x7F030136, 0x7F030137, 0x7F030139, 0x7F03013A, 0x7F03013B, 0x7F0302E0
    };
    public static final int[] resourceIdList042 = {
        0x7F030035, 0x7F030036, 0x7F030051, 0x7F0300DA, 0x7F03015A, 0x7F0301CA, 0x7F03039A, 0x7F03042C
    };
    /**
     * The only element, index 0, is 0x7F030169, which also appears in list001, list011, list021,
     * list044, list046, list071, list094, list096 and list113 at different positions.
     */
    public static final int[] resourceIdList043 = {
        0x7F030169
    };
    public static final int[] resourceIdList044 = {
        0x7F0300D1, 0x7F030169, 0x7F03018A, 0x7F0301D7, 0x7F03038A, 0x7F03038E
    };
    public static final int[] resourceIdList045 = {
        0x7F030055, 0x7F030056
    };
    public static final int[] resourceIdList046 = {
        0x101000E, 0x7F030049, 0x7F03004A, 0x7F030063, 0x7F030169, 0x7F030177, 0x7F030196, 0x7F030197, 0x7F0301D7, 0x7F030203, 0x7F0302D9, 0x7F030349, 0x7F030361, 0x7F030380, 0x7F030383, 0x7F03038A, 0x7F030490
    };
    /**
     * list045 with its second value removed. Index 0 reads 0x7F030055 in both; index 1 exists only
     * in list045 and throws here.
     */
    public static final int[] resourceIdList047 = {
        0x7F030055
    };
    public static final int[] resourceIdList048 = {
        0x7F030235, 0x7F030293
    };
    /**
     * Seven consecutive values, so value equals 0x7F0301BD plus the index; index 3 gives
     * 0x7F0301C0. The formula holds only while the run has no gaps.
     */
    public static final int[] resourceIdList049 = {
        0x7F0301BD, 0x7F0301BE, 0x7F0301BF, 0x7F0301C0, 0x7F0301C1, 0x7F0301C2, 0x7F0301C3
    };
    public static final int[] resourceIdList050 = {
        0x1010532, 0x1010533, 0x101053F, 0x101056F, 0x1010570, 0x7F0301BB, 0x7F0301C4, 0x7F0301C5, 0x7F0301C6, 0x7F03048E
    };
    public static final int[] resourceIdList051 = {
        0x1010109, 0x1010200, 0x7F0301C8
    };
    /**
     * Three values with 0x10100D1 at index 2. In list053, which lacks 0x10100D0, the same value is
     * at index 1, so these lists are not index-compatible.
     */
    public static final int[] resourceIdList052 = {
        0x1010003, 0x10100D0, 0x10100D1
    };
    public static final int[] resourceIdList053 = {
        0x1010003, 0x10100D1
    };
    public static final int[] resourceIdList054 = {
        0x101019D, 0x101019E, 0x10101A1, 0x10101A2, 0x10101A3, 0x10101A4, 0x1010201, 0x101020B, 0x1010510, 0x1010511, 0x1010512, 0x1010513
    };
    public static final int[] resourceIdList055 = {
        0x10101A5, 0x1010514
    };
    public static final int[] resourceIdList056 = {
        0x7F03002E, 0x7F030060, 0x7F030075, 0x7F03011A, 0x7F03012F, 0x7F030210, 0x7F030211, 0x7F030212, 0x7F030213, 0x7F030323, 0x7F03036F, 0x7F030370, 0x7F030371, 0x7F03049C
    };
    public static final int[] resourceIdList057 = {
        0x7F0302AC, 0x7F0302AD, 0x7F0302AE, 0x7F030325, 0x7F030327, 0x7F030328, 0x7F03032B
    };
    public static final int[] resourceIdList058 = {
        0x101031F, 0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103FA, 0x1010440, 0x7F030131, 0x7F0301C9, 0x7F030303, 0x7F030305, 0x7F030485, 0x7F030487, 0x7F030489
    };
    public static final int[] resourceIdList059 = {
        0x101031F, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103FA, 0x1010440, 0x7F030131, 0x7F0301C9, 0x7F030303, 0x7F030305, 0x7F030487, 0x7F030489, 0x7F03049E, 0x7F03049F, 0x7F0304A0, 0x7F0304A1, 0x7F0304A2
    };
    public static final int[] resourceIdList060 = {
        0x7F030131, 0x7F030155, 0x7F0301C9, 0x7F03023D, 0x7F030305, 0x7F030334, 0x7F030336, 0x7F030337, 0x7F030338, 0x7F030339, 0x7F030394, 0x7F030487
    };
    /**
     * Same 21-element length as list059 and identical through index 15. From index 16 it holds
     * 0x7F03049D to 0x7F0304A1, where list059 holds 0x7F03049E to 0x7F0304A2. For example,
     * 0x7F03049E is index 17 here and index 16 there.
     */
    public static final int[] resourceIdList061 = {
        0x101031F, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103FA, 0x1010440, 0x7F030131, 0x7F0301C9, 0x7F030303, 0x7F030305, 0x7F030487, 0x7F030489, 0x7F03049D, 0x7F03049E, 0x7F03049F, 0x7F0304A0, 0x7F0304A1
    };
    public static final int[] resourceIdList062 = {
        0x7F0301C9, 0x7F030305, 0x7F030306, 0x7F030307, 0x7F03031B, 0x7F03031D, 0x7F03031E, 0x7F03048B, 0x7F03048C, 0x7F03048D, 0x7F030497, 0x7F030498, 0x7F030499
    };
    public static final int[] resourceIdList063 = {
        0x10100C4, 0x10100F4, 0x10100F5, 0x10100F7, 0x10100F8, 0x10100F9, 0x10100FA, 0x10103B5, 0x10103B6, 0x7F030052, 0x7F030053, 0x7F030054, 0x7F030096, 0x7F030107, 0x7F030108, 0x7F0301CD, 0x7F03024F, 0x7F030250, 0x7F030251, 0x7F030252, 0x7F030253, 0x7F030254, 0x7F030255, 0x7F030256, 0x7F030257, 0x7F030258, 0x7F030259, 0x7F03025A, 0x7F03025B, 0x7F03025C, 0x7F03025D, 0x7F03025E, 0x7F03025F, 0x7F030260, 0x7F030261, 0x7F030262, 0x7F030263, 0x7F030264, 0x7F030265, 0x7F030266, 0x7F030267, 0x7F030268, 0x7F030269, 0x7F03026A, 0x7F03026B, 0x7F03026C, 0x7F03026D, 0x7F03026E, 0x7F03026F, 0x7F030270, 0x7F030272, 0x7F030273, 0x7F030274, 0x7F030275, 0x7F030276, 0x7F030277, 0x7F030278, 0x7F030279, 0x7F03027A, 0x7F03027B, 0x7F03027C, 0x7F03027E, 0x7F03027F, 0x7F030280, 0x7F030281, 0x7F030282, 0x7F030283, 0x7F030284, 0x7F030285, 0x7F030286, 0x7F030289, 0x7F03028E, 0x7F0302D8, 0x7F0302DC, 0x7F0302E1, 0x7F0302E5
    };
    public static final int[] resourceIdList064 = {
        0x10100AF, 0x10100C4, 0x1010126, 0x1010127, 0x1010128, 0x7F03014A, 0x7F03014F, 0x7F0302DD, 0x7F030389
    };
    public static final int[] resourceIdList065 = {
        0x10100B3, 0x10100F4, 0x10100F5, 0x1010181
    };
    public static final int[] resourceIdList066 = {
        0x7F030214, 0x7F030218
    };
    public static final int[] resourceIdList067 = {
        0x10102AC, 0x10102AD
    };
    /**
     * Four consecutive values; element i equals 0x7F030042 plus i, so index 3 gives 0x7F030045.
     */
    public static final int[] resourceIdList068 = {
        0x7F030042, 0x7F030043, 0x7F030044, 0x7F030045
    };
    /**
     * Six consecutive values; element i equals 0x7F0302AF plus i, so index 5 gives 0x7F0302B4.
     */
    public static final int[] resourceIdList069 = {
        0x7F0302AF, 0x7F0302B0, 0x7F0302B1, 0x7F0302B2, 0x7F0302B3, 0x7F0302B4
    };
    public static final int[] resourceIdList070 = {
        0x1010220, 0x7F03038F, 0x7F030390
    };
    public static final int[] resourceIdList071 = {
        0x10100D4, 0x10101B7, 0x10101B8, 0x10101B9, 0x10101BA, 0x10101E5, 0x7F030049, 0x7F03004A, 0x7F030122, 0x7F030169, 0x7F030204, 0x7F030206, 0x7F030207, 0x7F030208, 0x7F03020A, 0x7F03020B, 0x7F030361, 0x7F030380, 0x7F030383, 0x7F0303B4, 0x7F0303B5
    };
    public static final int[] resourceIdList072 = {
        0x7F03009B, 0x7F03037C, 0x7F030393
    };
    public static final int[] resourceIdList073 = {
        0x101020D, 0x7F03013C, 0x7F03013D, 0x7F03013E, 0x7F03013F, 0x7F030318, 0x7F030353, 0x7F0304AD, 0x7F0304AE, 0x7F0304AF
    };
    public static final int[] resourceIdList074 = {
        0x10101B7, 0x10101B8, 0x10101B9, 0x10101BA, 0x7F030222, 0x7F03022E, 0x7F03022F, 0x7F030236, 0x7F030237, 0x7F03023B
    };
    public static final int[] resourceIdList075 = {
        0x10101E5, 0x7F030086, 0x7F03009D, 0x7F03009F, 0x7F0300A0, 0x7F0300A1, 0x7F0300A2, 0x7F030361, 0x7F030380, 0x7F030383, 0x7F0303AE, 0x7F0303B4, 0x7F0303B5
    };
    public static final int[] resourceIdList076 = {
        0x7F030081, 0x7F030095, 0x7F030491
    };
    public static final int[] resourceIdList077 = {
        0x7F03014B, 0x7F03014D, 0x7F03014E, 0x7F030150, 0x7F030245
    };
    /**
     * 0x7F030491 is index 1 here, index 2 of list076 and index 0 of list120. The same value sits
     * at three different positions.
     */
    public static final int[] resourceIdList078 = {
        0x7F030081, 0x7F030491
    };
    public static final int[] resourceIdList079 = {
        0x7F030380, 0x7F030383
    };
    public static final int[] resourceIdList080 = {
        0x10104B6, 0x101057F, 0x7F030292
    };
    /**
     * Same length as list080 and different only at index 0 (0x1010034 against 0x10104B6). Indexes
     * 1 and 2 read equal values in both.
     */
    public static final int[] resourceIdList081 = {
        0x1010034, 0x101057F, 0x7F030292
    };
    public static final int[] resourceIdList082 = {
        0x7F0300C5, 0x7F03023E
    };
    public static final int[] resourceIdList083 = {
        0x7F0302A8, 0x7F0302AA, 0x7F030312, 0x7F0303BD, 0x7F03043F
    };
    public static final int[] resourceIdList084 = {
        0x101000E, 0x10100D0, 0x1010194, 0x10101DE, 0x10101DF, 0x10101E0
    };
    public static final int[] resourceIdList085 = {
        0x1010002, 0x101000E, 0x10100D0, 0x1010106, 0x1010194, 0x10101DE, 0x10101DF, 0x10101E1, 0x10101E2, 0x10101E3, 0x10101E4, 0x10101E5, 0x101026F, 0x7F03000F, 0x7F030023, 0x7F030025, 0x7F03002D, 0x7F03010B, 0x7F03020A, 0x7F03020B, 0x7F03031A, 0x7F030387, 0x7F030477
    };
    public static final int[] resourceIdList086 = {
        0x10100AE, 0x101012C, 0x101012D, 0x101012E, 0x101012F, 0x1010130, 0x1010131, 0x7F030348, 0x7F0303B6
    };
    /**
     * Six consecutive values; index 4 gives 0x7F0302EA, which is 0x7F0302E6 plus 4.
     */
    public static final int[] resourceIdList087 = {
        0x7F0302E6, 0x7F0302E7, 0x7F0302E8, 0x7F0302E9, 0x7F0302EA, 0x7F0302EB
    };
    public static final int[] resourceIdList088 = {
        0x7F03002F, 0x7F030030, 0x7F030155, 0x7F030302, 0x7F030304, 0x7F030334, 0x7F03034C, 0x7F03034D, 0x7F03034E, 0x7F030487
    };
    public static final int[] resourceIdList089 = {
        0x7F03031C, 0x7F03031F
    };
    public static final int[] resourceIdList090 = {
        0x7F030033, 0x7F030130, 0x7F030247, 0x7F0302EC, 0x7F030303, 0x7F03038B
    };
    public static final int[] resourceIdList091 = {
        0x7F030140, 0x7F030248
    };
    /**
     * Three consecutive values from 0x7F0303E6 to 0x7F0303E8.
     */
    public static final int[] resourceIdList092 = {
        0x7F0303E6, 0x7F0303E7, 0x7F0303E8
    };
    public static final int[] resourceIdList093 = {
        0x1010155, 0x1010159, 0x10101A5, 0x7F0302AB, 0x7F030380
    };
    public static final int[] resourceIdList094 = {
        0x7F030049, 0x7F030169, 0x7F030220, 0x7F030221, 0x7F030226, 0x7F030227, 0x7F03022B, 0x7F03022C, 0x7F03022D, 0x7F030239, 0x7F03023A, 0x7F03023B, 0x7F030243, 0x7F0302DE
    };
    public static final int[] resourceIdList095 = {
        0x7F0301D0, 0x7F030229, 0x7F0302DF, 0x7F030325, 0x7F03032B
    };
    public static final int[] resourceIdList096 = {
        0x10100B3, 0x10100D4, 0x10100DD, 0x101011F, 0x7F030066, 0x7F03014D, 0x7F03014E, 0x7F030160, 0x7F030169, 0x7F0301D0, 0x7F030221, 0x7F030223, 0x7F030225, 0x7F030226, 0x7F030227, 0x7F030228, 0x7F03022D, 0x7F03022E, 0x7F03022F, 0x7F030230, 0x7F030231, 0x7F030232, 0x7F030233, 0x7F030234, 0x7F030238, 0x7F03023B, 0x7F03023C, 0x7F0302DE, 0x7F030380, 0x7F030383, 0x7F0303B7, 0x7F0303B8, 0x7F0303B9, 0x7F0303BA, 0x7F030478
    };
    public static final int[] resourceIdList097 = {
        0x7F0300C1, 0x7F0303E5
    };
    public static final int[] resourceIdList098 = {
        0x7F030038, 0x7F030152, 0x7F030153, 0x7F030154, 0x7F030291, 0x7F0302D4, 0x7F0302DB, 0x7F030308, 0x7F030316, 0x7F030321, 0x7F03036E, 0x7F03039E, 0x7F03039F, 0x7F0303A0, 0x7F0303A1, 0x7F0303A2, 0x7F030479, 0x7F03047A, 0x7F03047B
    };
    public static final int[] resourceIdList099 = {
        0x1010176, 0x10102C9, 0x7F030322
    };
    public static final int[] resourceIdList100 = {
        0x7F0303AB
    };
    public static final int[] resourceIdList101 = {
        0x10100DC, 0x101031F, 0x7F030271, 0x7F030303, 0x7F03049A
    };
    public static final int[] resourceIdList102 = {
        0x7F0302CB
    };
    public static final int[] resourceIdList103 = {
        0x7F0302E3, 0x7F030492
    };
    public static final int[] resourceIdList104 = {
        0x7F030324, 0x7F03032A
    };
    public static final int[] resourceIdList105 = {
        0x10100C4, 0x10100EB, 0x10100F1, 0x7F030198, 0x7F030199, 0x7F03019A, 0x7F03019B, 0x7F03019C, 0x7F030249, 0x7F030360, 0x7F030399, 0x7F0303A4
    };
    public static final int[] resourceIdList106 = {
        0x7F03021C
    };
    public static final int[] resourceIdList107 = {
        0x7F03005C
    };
    public static final int[] resourceIdList108 = {
        0x10100DA, 0x101011F, 0x1010220, 0x1010264, 0x7F0300C7, 0x7F030102, 0x7F030141, 0x7F0301CC, 0x7F03020C, 0x7F030246, 0x7F03034F, 0x7F030350, 0x7F030376, 0x7F030377, 0x7F0303BB, 0x7F0303C4, 0x7F03049B
    };
    /**
     * 0x7F030122 is skipped, so index 5 holds 0x7F030123. The skipped value occurs in list071
     * instead, at index 8.
     */
    public static final int[] resourceIdList109 = {
        0x7F03011D, 0x7F03011E, 0x7F03011F, 0x7F030120, 0x7F030121, 0x7F030123, 0x7F030124, 0x7F030125, 0x7F030126, 0x7F030127
    };
    public static final int[] resourceIdList110 = {
        0x7F030112, 0x7F030113, 0x7F030114, 0x7F030115, 0x7F030116, 0x7F030117, 0x7F030118, 0x7F030380, 0x7F030383, 0x7F0303B4, 0x7F0303B5
    };
    public static final int[] resourceIdList111 = {
        0x101000E, 0x1010024, 0x1010146, 0x10102DE, 0x10102DF, 0x7F0301CE, 0x7F0301CF, 0x7F030241, 0x7F030242, 0x7F03042D, 0x7F03042E, 0x7F03042F, 0x7F030430, 0x7F030431, 0x7F030435, 0x7F030436, 0x7F030437, 0x7F03043B, 0x7F03047D, 0x7F03047E, 0x7F03047F, 0x7F030481
    };
    public static final int[] resourceIdList112 = {
        0x7F030396, 0x7F030397, 0x7F030398
    };
    public static final int[] resourceIdList113 = {
        0x101011F, 0x7F030024, 0x7F030031, 0x7F030046, 0x7F030049, 0x7F03004A, 0x7F030169, 0x7F0302D5
    };
    public static final int[] resourceIdList114 = {
        0x10100B2, 0x1010176, 0x101017B, 0x1010262, 0x7F030343
    };
    public static final int[] resourceIdList115 = {
        0x10100D0, 0x7F030109
    };
    /**
     * Value-for-value equal to list008 but a distinct array object, so each has its own elements.
     */
    public static final int[] resourceIdList116 = {
        0x101011C, 0x1010194, 0x1010195, 0x1010196, 0x101030C, 0x101030D
    };
    public static final int[] resourceIdList117 = {
        0x1010199
    };
    public static final int[] resourceIdList118 = {
        0x7F030142
    };
    public static final int[] resourceIdList119 = {
        0x1010124, 0x1010125, 0x1010142, 0x7F03038C, 0x7F03039D, 0x7F0303C5, 0x7F0303C6, 0x7F0303C8, 0x7F030432, 0x7F030433, 0x7F030434, 0x7F03047C, 0x7F030483, 0x7F030484
    };
    public static final int[] resourceIdList120 = {
        0x7F030491
    };
    public static final int[] resourceIdList121 = {
        0x1010002, 0x10100F2, 0x101014F
    };
    /**
     * 26 values. Indexes 0 to 21 run without gaps from 0x7F0303C9 to 0x7F0303DE, so value equals
     * 0x7F0303C9 plus the index there. After that, 0x7F0303DF and 0x7F0303E1 are absent, and index
     * 22 is 0x7F0303E0.
     */
    public static final int[] resourceIdList122 = {
        0x7F0303C9, 0x7F0303CA, 0x7F0303CB, 0x7F0303CC, 0x7F0303CD, 0x7F0303CE, 0x7F0303CF, 0x7F0303D0, 0x7F0303D1, 0x7F0303D2, 0x7F0303D3, 0x7F0303D4, 0x7F0303D5, 0x7F0303D6, 0x7F0303D7, 0x7F0303D8, 0x7F0303D9, 0x7F0303DA, 0x7F0303DB, 0x7F0303DC, 0x7F0303DD, 0x7F0303DE, 0x7F0303E0, 0x7F0303E2, 0x7F0303E3, 0x7F0303E4
    };
    /**
     * 16 values, indexes 0 to 15. Its last four (0x7F0301BC, 0x7F0301C5, 0x7F0303E9 and
     * 0x7F030420) also occur in list017, at indexes 16, 17, 20 and 21 there rather than 12 to 15.
     */
    public static final int[] resourceIdList123 = {
        0x1010095, 0x1010096, 0x1010097, 0x1010098, 0x101009A, 0x101009B, 0x1010161, 0x1010162, 0x1010163, 0x1010164, 0x10103AC, 0x1010585, 0x7F0301BC, 0x7F0301C5, 0x7F0303E9, 0x7F030420
    };
    public static final int[] resourceIdList124 = {
        0x7F03041B
    };
    /**
     * Exactly 67 values, indexes 0 to 66, which matches the largest index constant, 66. Removing
     * any element would make 66 throw ArrayIndexOutOfBoundsException here.
     */
    public static final int[] resourceIdList125 = {
        0x101000E, 0x101009A, 0x101011F, 0x101013F, 0x1010150, 0x1010157, 0x101015A, 0x7F03006A, 0x7F03006B, 0x7F03006C, 0x7F03006D, 0x7F03006E, 0x7F03006F, 0x7F030070, 0x7F030071, 0x7F030072, 0x7F030073, 0x7F030074, 0x7F030128, 0x7F030129, 0x7F03012A, 0x7F03012B, 0x7F03012C, 0x7F03012D, 0x7F03016F, 0x7F030170, 0x7F030171, 0x7F030172, 0x7F030173, 0x7F030174, 0x7F030178, 0x7F030179, 0x7F03017A, 0x7F03017B, 0x7F03017C, 0x7F03017D, 0x7F03017E, 0x7F030181, 0x7F0301D2, 0x7F0301D3, 0x7F0301D4, 0x7F0301D5, 0x7F0301DA, 0x7F0301DB, 0x7F0301DC, 0x7F0301DD, 0x7F03032F, 0x7F030330, 0x7F030331, 0x7F030332, 0x7F030333, 0x7F03033C, 0x7F03033D, 0x7F03033E, 0x7F030345, 0x7F030346, 0x7F030347, 0x7F030380, 0x7F030383, 0x7F0303A6, 0x7F0303A7, 0x7F0303A8, 0x7F0303A9, 0x7F0303AA, 0x7F0303C1, 0x7F0303C2, 0x7F0303C3
    };
    public static final int[] resourceIdList126 = {
        0x1010034, 0x7F030175, 0x7F030176
    };
    /**
     * 30 values. Its run 0x7F03010C to 0x7F030111 sits at indexes 5 to 10 here but at 3 to 8 in
     * list001.
     */
    public static final int[] resourceIdList127 = {
        0x10100AF, 0x1010140, 0x7F03007C, 0x7F0300CF, 0x7F0300D0, 0x7F03010C, 0x7F03010D, 0x7F03010E, 0x7F03010F, 0x7F030110, 0x7F030111, 0x7F0302A7, 0x7F0302A9, 0x7F0302D6, 0x7F0302DE, 0x7F030310, 0x7F030311, 0x7F030343, 0x7F0303BC, 0x7F0303BE, 0x7F0303BF, 0x7F03043E, 0x7F030442, 0x7F030443, 0x7F030444, 0x7F030445, 0x7F030446, 0x7F030447, 0x7F030449, 0x7F03044A
    };
    public static final int[] resourceIdList128 = {
        0x1010034, 0x1010098, 0x10100D5, 0x10100F6, 0x101013F, 0x1010140, 0x101014F, 0x7F030049
    };
    /**
     * list058 without its first element 0x101031F and without its last two values. Every shared
     * value is therefore one index lower here: 0x1010320 is index 1 there and index 0 here.
     */
    public static final int[] resourceIdList129 = {
        0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103FA, 0x1010440, 0x7F030485
    };
    public static final int[] resourceIdList130 = {
        0x10100D0, 0x7F03003F, 0x7F030105, 0x7F030106, 0x7F030164, 0x7F030248, 0x7F030300, 0x7F030334, 0x7F0303A5, 0x7F030486, 0x7F030488
    };
    public static final int[] resourceIdList131 = {
        0x7F030109, 0x7F03035C, 0x7F03035D, 0x7F03035E, 0x7F03035F
    };
    public static final int[] resourceIdList132 = {
        0x1010000, 0x10100DA, 0x7F030326, 0x7F030329, 0x7F03042A
    };
    /**
     * 0x7F030049 and 0x7F03004A sit at indexes 1 and 2 here but at indexes 4 and 5 of list113.
     */
    public static final int[] resourceIdList133 = {
        0x10100D4, 0x7F030049, 0x7F03004A
    };
    /**
     * The single value 0x10100C4 is also element 0 of list035, list036, list038, list063 and
     * list105, and element 1 of list064.
     */
    public static final int[] resourceIdList134 = {
        0x10100C4
    };
    /**
     * Three values, indexes 0 to 2. 0x10100D0 at index 0 also occurs in other lists at different
     * positions, such as index 0 of list009 and list115 and index 1 of list052.
     */
    public static final int[] resourceIdList135 = {
        0x10100D0, 0x10100F2, 0x10100F3
    };
}
