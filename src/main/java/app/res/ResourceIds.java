/*
 * Holds two groups of fixed lookup data: 455 named int constants with small values, and 143 int
 * arrays of 32-bit codes. Nothing here is computed or changed at run time. The INDEX constants are
 * compile-time constants that javac copies into each class that reads them, while each STYLEABLE
 * array is built once when the class initializes and is then read through its static field. Every
 * array lists its entries in strictly ascending order with no repeats, and every entry has 0x01 or
 * 0x7F as its top byte, so all are positive. There are no methods and no instance state, so
 * readers need no call order beyond naming a field.
 */
package app.res;

/**
 * Abstract but with no abstract members and no constructor of its own, so new ResourceIds() does
 * not compile while a subclass could still be declared; every member is static and is read as
 * ResourceIds.NAME without any instance.
 */
public abstract class ResourceIds {
    /**
     * Each INDEX field is static final and set from an int literal, which makes it a constant
     * variable: javac copies the value into every class that reads it, so editing a value here
     * reaches those classes only after they are recompiled too. 0x0F is 15.
     */
    public static final int INDEX_1 = 0x0F;
    /**
     * 0x27 is 39. Values are not ordered by the number in the name: INDEX_2 holds 0x27, INDEX_6
     * holds 0x2A and INDEX_8 holds 0x28, so code must not assume INDEX_n grows with n.
     */
    public static final int INDEX_2 = 0x27;
    public static final int INDEX_3 = 0x04;
    public static final int INDEX_4 = 0x01;
    public static final int INDEX_5 = 0x06;
    public static final int INDEX_6 = 0x2A;
    public static final int INDEX_7 = 0x10;
    public static final int INDEX_8 = 0x28;
    public static final int INDEX_9 = 0x05;
    public static final int INDEX_10 = 0x02;
    public static final int INDEX_11 = 0x07;
    public static final int INDEX_12 = 0x2B;
    public static final int INDEX_13 = 0x11;
    public static final int INDEX_14 = 0x29;
    public static final int INDEX_15 = 0x06;
    /**
     * First of many constants holding 0; INDEX_28, INDEX_29 and INDEX_45 hold it too. Two
     * constants with equal values cannot both be case labels in one switch, because Java rejects
     * duplicate case constants at compile time.
     */
    public static final int INDEX_16 = 0x00;
    public static final int INDEX_17 = 0x03;
    public static final int INDEX_18 = 0x08;
    public static final int INDEX_19 = 0x2C;
    public static final int INDEX_20 = 0x12;
    public static final int INDEX_21 = 0x07;
    public static final int INDEX_22 = 0x01;
    /**
     * INDEX_22 and INDEX_23 both hold 1. Any reverse lookup built from this group, from value back
     * to name, must allow one value to have several names, or later entries will overwrite earlier
     * ones.
     */
    public static final int INDEX_23 = 0x01;
    public static final int INDEX_24 = 0x04;
    public static final int INDEX_25 = 0x09;
    public static final int INDEX_26 = 0x2D;
    public static final int INDEX_27 = 0x13;
    public static final int INDEX_28 = 0x00;
    public static final int INDEX_29 = 0x00;
    public static final int INDEX_30 = 0x08;
    public static final int INDEX_31 = 0x02;
    public static final int INDEX_32 = 0x02;
    public static final int INDEX_33 = 0x05;
    public static final int INDEX_34 = 0x0A;
    public static final int INDEX_35 = 0x2E;
    public static final int INDEX_36 = 0x14;
    public static final int INDEX_37 = 0x01;
    public static final int INDEX_38 = 0x01;
    public static final int INDEX_39 = 0x09;
    public static final int INDEX_40 = 0x03;
    public static final int INDEX_41 = 0x03;
    public static final int INDEX_42 = 0x06;
    public static final int INDEX_43 = 0x0C;
    public static final int INDEX_44 = 0x2F;
    public static final int INDEX_45 = 0x00;
    public static final int INDEX_46 = 0x15;
    public static final int INDEX_47 = 0x02;
    public static final int INDEX_48 = 0x02;
    public static final int INDEX_49 = 0x04;
    public static final int INDEX_50 = 0x04;
    public static final int INDEX_51 = 0x07;
    public static final int INDEX_52 = 0x0E;
    public static final int INDEX_53 = 0x30;
    public static final int INDEX_54 = 0x01;
    public static final int INDEX_55 = 0x17;
    public static final int INDEX_56 = 0x03;
    public static final int INDEX_57 = 0x03;
    public static final int INDEX_58 = 0x05;
    public static final int INDEX_59 = 0x05;
    public static final int INDEX_60 = 0x08;
    public static final int INDEX_61 = 0x31;
    public static final int INDEX_62 = 0x02;
    public static final int INDEX_63 = 0x04;
    public static final int INDEX_64 = 0x00;
    public static final int INDEX_65 = 0x04;
    public static final int INDEX_66 = 0x00;
    public static final int INDEX_67 = 0x06;
    public static final int INDEX_68 = 0x06;
    public static final int INDEX_69 = 0x09;
    public static final int INDEX_70 = 0x00;
    public static final int INDEX_71 = 0x32;
    public static final int INDEX_72 = 0x03;
    public static final int INDEX_73 = 0x05;
    public static final int INDEX_74 = 0x01;
    public static final int INDEX_75 = 0x05;
    public static final int INDEX_76 = 0x01;
    public static final int INDEX_77 = 0x07;
    public static final int INDEX_78 = 0x07;
    public static final int INDEX_79 = 0x33;
    public static final int INDEX_80 = 0x04;
    public static final int INDEX_81 = 0x06;
    public static final int INDEX_82 = 0x06;
    public static final int INDEX_83 = 0x02;
    public static final int INDEX_84 = 0x08;
    public static final int INDEX_85 = 0x08;
    public static final int INDEX_86 = 0x00;
    public static final int INDEX_87 = 0x34;
    public static final int INDEX_88 = 0x05;
    public static final int INDEX_89 = 0x00;
    public static final int INDEX_90 = 0x03;
    public static final int INDEX_91 = 0x09;
    public static final int INDEX_92 = 0x09;
    public static final int INDEX_93 = 0x01;
    public static final int INDEX_94 = 0x35;
    public static final int INDEX_95 = 0x06;
    public static final int INDEX_96 = 0x00;
    public static final int INDEX_97 = 0x01;
    public static final int INDEX_98 = 0x00;
    public static final int INDEX_99 = 0x04;
    public static final int INDEX_100 = 0x0A;
    public static final int INDEX_101 = 0x02;
    public static final int INDEX_102 = 0x36;
    public static final int INDEX_103 = 0x07;
    public static final int INDEX_104 = 0x00;
    public static final int INDEX_105 = 0x02;
    public static final int INDEX_106 = 0x01;
    public static final int INDEX_107 = 0x06;
    public static final int INDEX_108 = 0x0B;
    public static final int INDEX_109 = 0x03;
    public static final int INDEX_110 = 0x37;
    public static final int INDEX_111 = 0x08;
    public static final int INDEX_112 = 0x01;
    public static final int INDEX_113 = 0x03;
    public static final int INDEX_114 = 0x02;
    public static final int INDEX_115 = 0x07;
    public static final int INDEX_116 = 0x0C;
    public static final int INDEX_117 = 0x02;
    public static final int INDEX_118 = 0x04;
    public static final int INDEX_119 = 0x38;
    public static final int INDEX_120 = 0x09;
    public static final int INDEX_121 = 0x00;
    public static final int INDEX_122 = 0x04;
    public static final int INDEX_123 = 0x03;
    public static final int INDEX_124 = 0x08;
    public static final int INDEX_125 = 0x0D;
    public static final int INDEX_126 = 0x03;
    public static final int INDEX_127 = 0x05;
    public static final int INDEX_128 = 0x39;
    public static final int INDEX_129 = 0x0A;
    public static final int INDEX_130 = 0x01;
    public static final int INDEX_131 = 0x00;
    public static final int INDEX_132 = 0x05;
    public static final int INDEX_133 = 0x04;
    public static final int INDEX_134 = 0x09;
    public static final int INDEX_135 = 0x0E;
    public static final int INDEX_136 = 0x04;
    public static final int INDEX_137 = 0x06;
    public static final int INDEX_138 = 0x3A;
    public static final int INDEX_139 = 0x0B;
    public static final int INDEX_140 = 0x03;
    public static final int INDEX_141 = 0x01;
    public static final int INDEX_142 = 0x06;
    public static final int INDEX_143 = 0x05;
    public static final int INDEX_144 = 0x0A;
    /**
     * Same value as INDEX_1, 15. If a value from this group is used as a position into one of the
     * arrays below, it must be less than that array's length: 15 fits STYLEABLE_1, which has 29
     * entries, but would throw ArrayIndexOutOfBoundsException against STYLEABLE_2, which has one.
     */
    public static final int INDEX_145 = 0x0F;
    public static final int INDEX_146 = 0x05;
    public static final int INDEX_147 = 0x07;
    public static final int INDEX_148 = 0x3B;
    public static final int INDEX_149 = 0x0C;
    public static final int INDEX_150 = 0x04;
    public static final int INDEX_151 = 0x02;
    public static final int INDEX_152 = 0x07;
    public static final int INDEX_153 = 0x06;
    public static final int INDEX_154 = 0x10;
    public static final int INDEX_155 = 0x06;
    public static final int INDEX_156 = 0x00;
    public static final int INDEX_157 = 0x08;
    public static final int INDEX_158 = 0x3C;
    public static final int INDEX_159 = 0x0D;
    public static final int INDEX_160 = 0x05;
    public static final int INDEX_161 = 0x08;
    public static final int INDEX_162 = 0x07;
    public static final int INDEX_163 = 0x11;
    public static final int INDEX_164 = 0x01;
    public static final int INDEX_165 = 0x09;
    public static final int INDEX_166 = 0x3D;
    public static final int INDEX_167 = 0x0E;
    public static final int INDEX_168 = 0x06;
    public static final int INDEX_169 = 0x00;
    public static final int INDEX_170 = 0x09;
    public static final int INDEX_171 = 0x08;
    public static final int INDEX_172 = 0x12;
    public static final int INDEX_173 = 0x00;
    public static final int INDEX_174 = 0x02;
    public static final int INDEX_175 = 0x0A;
    /**
     * 0x40 is 64, the largest value up to this point in the group.
     */
    public static final int INDEX_176 = 0x40;
    public static final int INDEX_177 = 0x0F;
    public static final int INDEX_178 = 0x07;
    public static final int INDEX_179 = 0x01;
    public static final int INDEX_180 = 0x0A;
    public static final int INDEX_181 = 0x09;
    public static final int INDEX_182 = 0x00;
    public static final int INDEX_183 = 0x13;
    public static final int INDEX_184 = 0x02;
    public static final int INDEX_185 = 0x03;
    public static final int INDEX_186 = 0x0B;
    public static final int INDEX_187 = 0x41;
    public static final int INDEX_188 = 0x10;
    public static final int INDEX_189 = 0x08;
    public static final int INDEX_190 = 0x02;
    public static final int INDEX_191 = 0x0B;
    public static final int INDEX_192 = 0x0A;
    public static final int INDEX_193 = 0x01;
    public static final int INDEX_194 = 0x14;
    public static final int INDEX_195 = 0x03;
    public static final int INDEX_196 = 0x04;
    public static final int INDEX_197 = 0x0C;
    public static final int INDEX_198 = 0x42;
    public static final int INDEX_199 = 0x11;
    public static final int INDEX_200 = 0x09;
    public static final int INDEX_201 = 0x03;
    public static final int INDEX_202 = 0x0C;
    public static final int INDEX_203 = 0x0B;
    public static final int INDEX_204 = 0x15;
    public static final int INDEX_205 = 0x04;
    public static final int INDEX_206 = 0x05;
    public static final int INDEX_207 = 0x0D;
    public static final int INDEX_208 = 0x43;
    public static final int INDEX_209 = 0x12;
    public static final int INDEX_210 = 0x0A;
    public static final int INDEX_211 = 0x04;
    public static final int INDEX_212 = 0x0F;
    public static final int INDEX_213 = 0x0C;
    public static final int INDEX_214 = 0x00;
    public static final int INDEX_215 = 0x16;
    public static final int INDEX_216 = 0x05;
    public static final int INDEX_217 = 0x06;
    public static final int INDEX_218 = 0x0E;
    public static final int INDEX_219 = 0x44;
    public static final int INDEX_220 = 0x13;
    public static final int INDEX_221 = 0x0B;
    public static final int INDEX_222 = 0x05;
    public static final int INDEX_223 = 0x10;
    public static final int INDEX_224 = 0x0D;
    public static final int INDEX_225 = 0x01;
    public static final int INDEX_226 = 0x17;
    public static final int INDEX_227 = 0x06;
    public static final int INDEX_228 = 0x07;
    public static final int INDEX_229 = 0x0F;
    public static final int INDEX_230 = 0x45;
    public static final int INDEX_231 = 0x14;
    public static final int INDEX_232 = 0x0C;
    public static final int INDEX_233 = 0x06;
    public static final int INDEX_234 = 0x0E;
    public static final int INDEX_235 = 0x18;
    public static final int INDEX_236 = 0x07;
    public static final int INDEX_237 = 0x08;
    public static final int INDEX_238 = 0x10;
    public static final int INDEX_239 = 0x46;
    public static final int INDEX_240 = 0x15;
    public static final int INDEX_241 = 0x0D;
    public static final int INDEX_242 = 0x07;
    public static final int INDEX_243 = 0x00;
    public static final int INDEX_244 = 0x0F;
    public static final int INDEX_245 = 0x19;
    public static final int INDEX_246 = 0x08;
    public static final int INDEX_247 = 0x09;
    public static final int INDEX_248 = 0x11;
    public static final int INDEX_249 = 0x47;
    public static final int INDEX_250 = 0x16;
    public static final int INDEX_251 = 0x0E;
    public static final int INDEX_252 = 0x08;
    public static final int INDEX_253 = 0x10;
    public static final int INDEX_254 = 0x00;
    public static final int INDEX_255 = 0x1A;
    public static final int INDEX_256 = 0x09;
    public static final int INDEX_257 = 0x0A;
    public static final int INDEX_258 = 0x12;
    public static final int INDEX_259 = 0x48;
    public static final int INDEX_260 = 0x17;
    public static final int INDEX_261 = 0x0F;
    public static final int INDEX_262 = 0x09;
    public static final int INDEX_263 = 0x00;
    public static final int INDEX_264 = 0x13;
    public static final int INDEX_265 = 0x01;
    public static final int INDEX_266 = 0x1B;
    public static final int INDEX_267 = 0x0A;
    public static final int INDEX_268 = 0x0B;
    public static final int INDEX_269 = 0x13;
    /**
     * 0x49 is 73, the largest value in the group; the smallest is 0. Every INDEX value therefore
     * lies in 0..73 and would fit in a signed byte.
     */
    public static final int INDEX_270 = 0x49;
    public static final int INDEX_271 = 0x18;
    public static final int INDEX_272 = 0x10;
    public static final int INDEX_273 = 0x0A;
    public static final int INDEX_274 = 0x01;
    public static final int INDEX_275 = 0x14;
    public static final int INDEX_276 = 0x02;
    public static final int INDEX_277 = 0x1C;
    public static final int INDEX_278 = 0x0B;
    public static final int INDEX_279 = 0x0C;
    public static final int INDEX_280 = 0x14;
    public static final int INDEX_281 = 0x19;
    public static final int INDEX_282 = 0x11;
    public static final int INDEX_283 = 0x0B;
    public static final int INDEX_284 = 0x15;
    public static final int INDEX_285 = 0x1F;
    public static final int INDEX_286 = 0x0C;
    public static final int INDEX_287 = 0x0D;
    public static final int INDEX_288 = 0x15;
    public static final int INDEX_289 = 0x00;
    public static final int INDEX_290 = 0x1A;
    public static final int INDEX_291 = 0x12;
    public static final int INDEX_292 = 0x0C;
    public static final int INDEX_293 = 0x00;
    public static final int INDEX_294 = 0x20;
    public static final int INDEX_295 = 0x0D;
    public static final int INDEX_296 = 0x0E;
    public static final int INDEX_297 = 0x16;
    public static final int INDEX_298 = 0x01;
    public static final int INDEX_299 = 0x13;
    public static final int INDEX_300 = 0x0D;
    public static final int INDEX_301 = 0x00;
    public static final int INDEX_302 = 0x01;
    public static final int INDEX_303 = 0x21;
    public static final int INDEX_304 = 0x0E;
    public static final int INDEX_305 = 0x0F;
    public static final int INDEX_306 = 0x17;
    public static final int INDEX_307 = 0x02;
    public static final int INDEX_308 = 0x14;
    public static final int INDEX_309 = 0x0E;
    public static final int INDEX_310 = 0x00;
    public static final int INDEX_311 = 0x01;
    public static final int INDEX_312 = 0x02;
    public static final int INDEX_313 = 0x22;
    public static final int INDEX_314 = 0x0F;
    public static final int INDEX_315 = 0x10;
    public static final int INDEX_316 = 0x18;
    public static final int INDEX_317 = 0x15;
    public static final int INDEX_318 = 0x0F;
    public static final int INDEX_319 = 0x01;
    public static final int INDEX_320 = 0x02;
    public static final int INDEX_321 = 0x23;
    public static final int INDEX_322 = 0x10;
    public static final int INDEX_323 = 0x11;
    public static final int INDEX_324 = 0x19;
    public static final int INDEX_325 = 0x16;
    public static final int INDEX_326 = 0x10;
    public static final int INDEX_327 = 0x02;
    public static final int INDEX_328 = 0x03;
    public static final int INDEX_329 = 0x11;
    public static final int INDEX_330 = 0x12;
    public static final int INDEX_331 = 0x1A;
    /**
     * INDEX_332 through INDEX_334 all hold 0. The same shape repeats with 1 for INDEX_341 to
     * INDEX_343, 2 for INDEX_351 to INDEX_353, and so on up to 8 for INDEX_408 to INDEX_410.
     */
    public static final int INDEX_332 = 0x00;
    public static final int INDEX_333 = 0x00;
    public static final int INDEX_334 = 0x00;
    public static final int INDEX_335 = 0x17;
    public static final int INDEX_336 = 0x11;
    public static final int INDEX_337 = 0x00;
    public static final int INDEX_338 = 0x12;
    public static final int INDEX_339 = 0x13;
    public static final int INDEX_340 = 0x1B;
    public static final int INDEX_341 = 0x01;
    public static final int INDEX_342 = 0x01;
    public static final int INDEX_343 = 0x01;
    public static final int INDEX_344 = 0x18;
    public static final int INDEX_345 = 0x12;
    public static final int INDEX_346 = 0x01;
    public static final int INDEX_347 = 0x01;
    public static final int INDEX_348 = 0x13;
    public static final int INDEX_349 = 0x14;
    public static final int INDEX_350 = 0x1C;
    public static final int INDEX_351 = 0x02;
    public static final int INDEX_352 = 0x02;
    public static final int INDEX_353 = 0x02;
    public static final int INDEX_354 = 0x19;
    public static final int INDEX_355 = 0x13;
    public static final int INDEX_356 = 0x02;
    public static final int INDEX_357 = 0x02;
    public static final int INDEX_358 = 0x14;
    public static final int INDEX_359 = 0x15;
    public static final int INDEX_360 = 0x1D;
    public static final int INDEX_361 = 0x03;
    public static final int INDEX_362 = 0x03;
    public static final int INDEX_363 = 0x03;
    public static final int INDEX_364 = 0x1A;
    public static final int INDEX_365 = 0x14;
    public static final int INDEX_366 = 0x03;
    public static final int INDEX_367 = 0x03;
    public static final int INDEX_368 = 0x15;
    public static final int INDEX_369 = 0x16;
    public static final int INDEX_370 = 0x1E;
    public static final int INDEX_371 = 0x04;
    public static final int INDEX_372 = 0x04;
    public static final int INDEX_373 = 0x04;
    public static final int INDEX_374 = 0x1B;
    public static final int INDEX_375 = 0x15;
    public static final int INDEX_376 = 0x04;
    public static final int INDEX_377 = 0x04;
    public static final int INDEX_378 = 0x16;
    public static final int INDEX_379 = 0x17;
    public static final int INDEX_380 = 0x1F;
    public static final int INDEX_381 = 0x05;
    public static final int INDEX_382 = 0x05;
    public static final int INDEX_383 = 0x05;
    public static final int INDEX_384 = 0x1C;
    public static final int INDEX_385 = 0x16;
    public static final int INDEX_386 = 0x05;
    public static final int INDEX_387 = 0x00;
    public static final int INDEX_388 = 0x17;
    public static final int INDEX_389 = 0x18;
    public static final int INDEX_390 = 0x20;
    public static final int INDEX_391 = 0x06;
    public static final int INDEX_392 = 0x06;
    public static final int INDEX_393 = 0x06;
    public static final int INDEX_394 = 0x1D;
    public static final int INDEX_395 = 0x17;
    public static final int INDEX_396 = 0x07;
    public static final int INDEX_397 = 0x18;
    public static final int INDEX_398 = 0x19;
    public static final int INDEX_399 = 0x21;
    public static final int INDEX_400 = 0x07;
    public static final int INDEX_401 = 0x07;
    public static final int INDEX_402 = 0x07;
    public static final int INDEX_403 = 0x1E;
    public static final int INDEX_404 = 0x08;
    public static final int INDEX_405 = 0x19;
    public static final int INDEX_406 = 0x1A;
    public static final int INDEX_407 = 0x22;
    public static final int INDEX_408 = 0x08;
    public static final int INDEX_409 = 0x08;
    public static final int INDEX_410 = 0x08;
    public static final int INDEX_411 = 0x1F;
    public static final int INDEX_412 = 0x00;
    public static final int INDEX_413 = 0x09;
    public static final int INDEX_414 = 0x1A;
    public static final int INDEX_415 = 0x23;
    public static final int INDEX_416 = 0x09;
    public static final int INDEX_417 = 0x20;
    public static final int INDEX_418 = 0x01;
    public static final int INDEX_419 = 0x0A;
    public static final int INDEX_420 = 0x00;
    public static final int INDEX_421 = 0x1B;
    public static final int INDEX_422 = 0x00;
    public static final int INDEX_423 = 0x24;
    public static final int INDEX_424 = 0x0A;
    public static final int INDEX_425 = 0x21;
    public static final int INDEX_426 = 0x1C;
    public static final int INDEX_427 = 0x01;
    public static final int INDEX_428 = 0x25;
    public static final int INDEX_429 = 0x00;
    public static final int INDEX_430 = 0x0B;
    public static final int INDEX_431 = 0x22;
    public static final int INDEX_432 = 0x00;
    public static final int INDEX_433 = 0x00;
    public static final int INDEX_434 = 0x1D;
    public static final int INDEX_435 = 0x02;
    public static final int INDEX_436 = 0x26;
    public static final int INDEX_437 = 0x01;
    public static final int INDEX_438 = 0x0C;
    public static final int INDEX_439 = 0x23;
    public static final int INDEX_440 = 0x01;
    public static final int INDEX_441 = 0x03;
    public static final int INDEX_442 = 0x27;
    public static final int INDEX_443 = 0x02;
    public static final int INDEX_444 = 0x0D;
    public static final int INDEX_445 = 0x24;
    public static final int INDEX_446 = 0x02;
    public static final int INDEX_447 = 0x00;
    public static final int INDEX_448 = 0x04;
    public static final int INDEX_449 = 0x28;
    public static final int INDEX_450 = 0x0E;
    public static final int INDEX_451 = 0x25;
    public static final int INDEX_452 = 0x03;
    public static final int INDEX_453 = 0x00;
    public static final int INDEX_454 = 0x05;
    /**
     * Last of the group; 0x29 is 41, the same value as INDEX_14.
     */
    public static final int INDEX_455 = 0x29;

    /**
     * Holds 29 entries at positions 0 to 28. Like every array in this class, it is strictly
     * ascending, so a binary search returns the exact position of any value it holds. final fixes
     * only the reference, not the elements. Every reader shares this one array object, so a write
     * into it would be seen by all of them. Treat the contents as fixed.
     */
    public static final int[] STYLEABLE_1 = {
            0x7F040054, 0x7F04005B, 0x7F04005C, 0x7F04015C, 0x7F04015D, 0x7F04015E, 0x7F04015F, 0x7F040160,
            0x7F040161, 0x7F04018B, 0x7F0401B9, 0x7F0401BA, 0x7F0401DF, 0x7F04026D, 0x7F040275, 0x7F04027B,
            0x7F04027C, 0x7F040280, 0x7F040295, 0x7F0402B6, 0x7F04034E, 0x7F0403F7, 0x7F04042F, 0x7F040442,
            0x7F040443, 0x7F0404D5, 0x7F0404D9, 0x7F04056A, 0x7F040578
    };

    /**
     * A single entry, so only position 0 is valid. 0x010100B3 is also the first entry of
     * STYLEABLE_44, STYLEABLE_69 and STYLEABLE_102.
     */
    public static final int[] STYLEABLE_2 = {
            0x010100B3
    };

    /**
     * Single entry. 0x0101013F also opens STYLEABLE_27 and appears inside STYLEABLE_39,
     * STYLEABLE_40 and STYLEABLE_42, at a different position in each.
     */
    public static final int[] STYLEABLE_3 = {
            0x0101013F
    };

    /**
     * Zero length: any indexed read throws ArrayIndexOutOfBoundsException, a loop over it runs no
     * times, and Arrays.binarySearch on it returns -1, the insertion point 0 encoded as -(0)-1. It
     * is a distinct object from the equally empty STYLEABLE_14, so comparing the two with == gives
     * false.
     */
    public static final int[] STYLEABLE_4 = {};

    /**
     * Six entries. Five of them, all but 0x7F040107, also occur in STYLEABLE_1 in the same
     * relative order, though at different positions: 0x7F04026D is at position 3 here and position
     * 13 there.
     */
    public static final int[] STYLEABLE_5 = {
            0x7F040054, 0x7F04005B, 0x7F040107, 0x7F04026D, 0x7F0404D9, 0x7F040578
    };

    /**
     * Two entries. Arrays.binarySearch finds 0x7F04029C at position 1. Searching for 0x7F040200,
     * which lies between the two, returns -2, the insertion point 1 encoded as -(1)-1.
     */
    public static final int[] STYLEABLE_6 = {
            0x7F0401FE, 0x7F04029C
    };

    /**
     * Eight entries. The single 0x0101-prefixed value sits first because ascending order puts
     * every 0x01xxxxxx entry before any 0x7Fxxxxxx one. Both prefixes keep the values positive, so
     * signed int comparison and the hex order agree.
     */
    public static final int[] STYLEABLE_7 = {
            0x010100F2, 0x7F0400A7, 0x7F0400AA, 0x7F040342, 0x7F040343, 0x7F0403F3, 0x7F040496, 0x7F04049E
    };

    /**
     * The same six values in the same order as STYLEABLE_124, yet a separate array. Arrays.equals
     * on the pair returns true while == returns false, and writing into one leaves the other
     * unchanged.
     */
    public static final int[] STYLEABLE_8 = {
            0x0101011C, 0x01010194, 0x01010195, 0x01010196, 0x0101030C, 0x0101030D
    };

    /**
     * 0x01010199 is the last entry here, the first entry of STYLEABLE_10 and the only entry of
     * STYLEABLE_125.
     */
    public static final int[] STYLEABLE_9 = {
            0x010100D0, 0x01010199
    };

    public static final int[] STYLEABLE_10 = {
            0x01010199, 0x01010449, 0x0101044A, 0x0101044B
    };

    /**
     * Nine entries: three 0x0101-prefixed values at positions 0 to 2, then six 0x7F-prefixed ones,
     * with 0x7F0401DF at position 3.
     */
    public static final int[] STYLEABLE_11 = {
            0x010100D4, 0x0101048F, 0x01010540, 0x7F0401DF, 0x7F0401FF, 0x7F040337, 0x7F040338, 0x7F040339,
            0x7F0404CB
    };

    public static final int[] STYLEABLE_12 = {
            0x7F0404C2, 0x7F0404C3, 0x7F0404C7, 0x7F0404C8
    };

    public static final int[] STYLEABLE_13 = {
            0x7F040331, 0x7F040332, 0x7F040333
    };

    /**
     * The second zero-length array. The same rules hold as for STYLEABLE_4: no valid position, and
     * a loop over it does nothing.
     */
    public static final int[] STYLEABLE_14 = {};

    /**
     * STYLEABLE_15 and STYLEABLE_16 both have four entries, each opening with one 0x0101-prefixed
     * value followed by three 0x7F-prefixed ones.
     */
    public static final int[] STYLEABLE_15 = {
            0x01010119, 0x7F0404B6, 0x7F040567, 0x7F040568
    };

    public static final int[] STYLEABLE_16 = {
            0x01010142, 0x7F040561, 0x7F040562, 0x7F040563
    };

    /**
     * Seven entries, every one with the 0x0101 prefix. 0x01010034 at position 0 is also the first
     * entry of STYLEABLE_18, STYLEABLE_30, STYLEABLE_87, STYLEABLE_114, STYLEABLE_115,
     * STYLEABLE_134 and STYLEABLE_136.
     */
    public static final int[] STYLEABLE_17 = {
            0x01010034, 0x0101016D, 0x0101016E, 0x0101016F, 0x01010170, 0x01010392, 0x01010393
    };

    /**
     * 22 entries. 0x7F040247, 0x7F040251, 0x7F04050C and 0x7F040543 also end STYLEABLE_131, but
     * here 0x7F0402D4 and 0x7F04033B sit between the second and third of them. As a result,
     * 0x7F04050C is at position 20 here and at position 14 there, so a position found in one array
     * cannot be reused with another.
     */
    public static final int[] STYLEABLE_18 = {
            0x01010034, 0x7F04004D, 0x7F04004E, 0x7F04004F, 0x7F040050, 0x7F040051, 0x7F0401C9, 0x7F0401CA,
            0x7F0401CB, 0x7F0401CC, 0x7F0401CE, 0x7F0401CF, 0x7F0401D0, 0x7F0401D1, 0x7F0401E3, 0x7F040221,
            0x7F040247, 0x7F040251, 0x7F0402D4, 0x7F04033B, 0x7F04050C, 0x7F040543
    };

    /**
     * 127 entries at positions 0 to 126, the longest array in this class. It opens with two
     * 0x0101-prefixed values, so its first 0x7F-prefixed entry, 0x7F040002, is at position 2.
     * Every INDEX value, 0 to 73, is within its bounds.
     */
    public static final int[] STYLEABLE_19 = {
            0x01010057, 0x010100AE, 0x7F040002, 0x7F040003, 0x7F040004, 0x7F040005, 0x7F040006, 0x7F040007,
            0x7F040008, 0x7F040009, 0x7F04000A, 0x7F04000B, 0x7F04000C, 0x7F04000D, 0x7F04000E, 0x7F040010,
            0x7F040011, 0x7F040012, 0x7F040013, 0x7F040014, 0x7F040015, 0x7F040016, 0x7F040017, 0x7F040018,
            0x7F040019, 0x7F04001A, 0x7F04001B, 0x7F04001C, 0x7F04001D, 0x7F04001E, 0x7F04001F, 0x7F040020,
            0x7F040021, 0x7F040022, 0x7F040028, 0x7F04002F, 0x7F040030, 0x7F040031, 0x7F040032, 0x7F04004B,
            0x7F04008C, 0x7F04009F, 0x7F0400A0, 0x7F0400A1, 0x7F0400A2, 0x7F0400A3, 0x7F0400AC, 0x7F0400AD,
            0x7F0400D1, 0x7F0400DC, 0x7F040114, 0x7F040115, 0x7F040116, 0x7F040118, 0x7F040119, 0x7F04011A,
            0x7F04011B, 0x7F040134, 0x7F040136, 0x7F04014C, 0x7F04016B, 0x7F0401B0, 0x7F0401B5, 0x7F0401B6,
            0x7F0401BF, 0x7F0401C4, 0x7F0401D6, 0x7F0401D7, 0x7F0401DB, 0x7F0401DC, 0x7F0401DE, 0x7F04027B,
            0x7F04028E, 0x7F04033E, 0x7F04033F, 0x7F040340, 0x7F040341, 0x7F040344, 0x7F040345, 0x7F040346,
            0x7F040347, 0x7F040348, 0x7F040349, 0x7F04034A, 0x7F04034B, 0x7F04034C, 0x7F040415, 0x7F040416,
            0x7F040417, 0x7F04042E, 0x7F040430, 0x7F04044A, 0x7F04044C, 0x7F04044D, 0x7F04044E, 0x7F04046F,
            0x7F040474, 0x7F040476, 0x7F040477, 0x7F0404AA, 0x7F0404AB, 0x7F0404E7, 0x7F040523, 0x7F040525,
            0x7F040526, 0x7F040527, 0x7F040529, 0x7F04052A, 0x7F04052B, 0x7F04052C, 0x7F040537, 0x7F040538,
            0x7F04057B, 0x7F04057C, 0x7F04057E, 0x7F04057F, 0x7F0405B1, 0x7F0405C0, 0x7F0405C1, 0x7F0405C2,
            0x7F0405C3, 0x7F0405C4, 0x7F0405C5, 0x7F0405C6, 0x7F0405C7, 0x7F0405C8, 0x7F0405C9
    };

    /**
     * 27 entries, all with the 0x7F prefix. It holds the unbroken run 0x7F040065 to 0x7F04006F,
     * eleven values at positions 7 to 17.
     */
    public static final int[] STYLEABLE_20 = {
            0x7F040049, 0x7F040055, 0x7F04005F, 0x7F040060, 0x7F040061, 0x7F040062, 0x7F040063, 0x7F040065,
            0x7F040066, 0x7F040067, 0x7F040068, 0x7F040069, 0x7F04006A, 0x7F04006B, 0x7F04006C, 0x7F04006D,
            0x7F04006E, 0x7F04006F, 0x7F04027D, 0x7F04027E, 0x7F0402D3, 0x7F04038C, 0x7F040391, 0x7F0403FE,
            0x7F040400, 0x7F0405AF, 0x7F0405B0
    };

    /**
     * Ten entries: one 0x0101-prefixed value at position 0 and nine 0x7F-prefixed values at
     * positions 1 to 9.
     */
    public static final int[] STYLEABLE_21 = {
            0x01010139, 0x7F040272, 0x7F040296, 0x7F04029B, 0x7F0403BA, 0x7F040489, 0x7F04048B, 0x7F040587,
            0x7F04058A, 0x7F040591
    };

    /**
     * 17 entries. The unbroken run 0x7F040211 to 0x7F040217 fills positions 3 to 9, so position p
     * in that stretch holds 0x7F04020E plus p.
     */
    public static final int[] STYLEABLE_22 = {
            0x7F04002D, 0x7F04005D, 0x7F0401DF, 0x7F040211, 0x7F040212, 0x7F040213, 0x7F040214, 0x7F040215,
            0x7F040216, 0x7F040217, 0x7F040276, 0x7F040396, 0x7F0403F6, 0x7F04040D, 0x7F04040F, 0x7F040410,
            0x7F040458
    };

    /**
     * Five entries. 0x7F04047B and 0x7F040483 take its last two positions, 3 and 4. The same
     * adjacent pair makes up all of STYLEABLE_84 and also appears in STYLEABLE_24 and
     * STYLEABLE_133.
     */
    public static final int[] STYLEABLE_23 = {
            0x01010140, 0x7F040152, 0x7F0402B0, 0x7F04047B, 0x7F040483
    };

    /**
     * 24 entries. It shares the trio 0x7F040357, 0x7F040358, 0x7F040359 with STYLEABLE_61, where
     * they sit at positions 0 to 2; here they sit at positions 14 to 16.
     */
    public static final int[] STYLEABLE_24 = {
            0x0101011F, 0x01010120, 0x01010440, 0x7F04005D, 0x7F040076, 0x7F040077, 0x7F040078, 0x7F040079,
            0x7F04007A, 0x7F04007C, 0x7F04007D, 0x7F04007E, 0x7F04007F, 0x7F04025A, 0x7F040357, 0x7F040358,
            0x7F040359, 0x7F04040D, 0x7F04040F, 0x7F040410, 0x7F040414, 0x7F04047B, 0x7F040483, 0x7F040488
    };

    public static final int[] STYLEABLE_25 = {
            0x7F040038
    };

    public static final int[] STYLEABLE_26 = {
            0x7F040449, 0x7F040486
    };

    /**
     * 13 entries. Its last five values, 0x7F040162, 0x7F040163, 0x7F040165, 0x7F040166 and
     * 0x7F040168, also appear in STYLEABLE_117, which adds 0x7F040164 and 0x7F040167 between them.
     */
    public static final int[] STYLEABLE_27 = {
            0x0101013F, 0x01010140, 0x7F0400B8, 0x7F0400B9, 0x7F0400BA, 0x7F0400BC, 0x7F0400BD, 0x7F0400BE,
            0x7F040162, 0x7F040163, 0x7F040165, 0x7F040166, 0x7F040168
    };

    /**
     * Eleven entries forming one unbroken run from 0x7F0400C0 to 0x7F0400CA, so position p holds
     * 0x7F0400C0 plus p; for example, position 10 holds 0x7F0400CA.
     */
    public static final int[] STYLEABLE_28 = {
            0x7F0400C0, 0x7F0400C1, 0x7F0400C2, 0x7F0400C3, 0x7F0400C4, 0x7F0400C5, 0x7F0400C6, 0x7F0400C7,
            0x7F0400C8, 0x7F0400C9, 0x7F0400CA
    };

    public static final int[] STYLEABLE_29 = {
            0x01010108, 0x7F0400CE, 0x7F0400CF, 0x7F0400D0
    };

    /**
     * 42 entries. Seven 0x0101-prefixed values fill positions 0 to 6, and the first 0x7F-prefixed
     * value, 0x7F0400D4, is at position 7.
     */
    public static final int[] STYLEABLE_30 = {
            0x01010034, 0x01010095, 0x01010098, 0x010100AB, 0x0101011F, 0x0101014F, 0x010101E5, 0x7F0400D4,
            0x7F0400D5, 0x7F0400D9, 0x7F0400DA, 0x7F0400DD, 0x7F0400DE, 0x7F0400DF, 0x7F0400E1, 0x7F0400E2,
            0x7F0400E3, 0x7F0400E4, 0x7F0400E5, 0x7F0400E6, 0x7F0400E7, 0x7F0400EC, 0x7F0400ED, 0x7F0400EE,
            0x7F0400F0, 0x7F040100, 0x7F040101, 0x7F040102, 0x7F040103, 0x7F040104, 0x7F040105, 0x7F040106,
            0x7F0401F1, 0x7F040273, 0x7F040281, 0x7F040286, 0x7F04045A, 0x7F04047B, 0x7F040483, 0x7F040491,
            0x7F040539, 0x7F040548
    };

    /**
     * Seven entries. 0x7F040478 and 0x7F0404A1 also appear in STYLEABLE_76, at positions 4 and 6
     * here and 2 and 3 there.
     */
    public static final int[] STYLEABLE_31 = {
            0x7F0400D3, 0x7F0400E8, 0x7F0400E9, 0x7F0400EA, 0x7F040478, 0x7F04049F, 0x7F0404A1
    };

    public static final int[] STYLEABLE_32 = {
            0x7F040297, 0x7F040299, 0x7F04029A
    };

    public static final int[] STYLEABLE_33 = {
            0x7F0400FC, 0x7F0400FF
    };

    /**
     * Three entries. 0x7F040376 at position 1 is also the only entry of STYLEABLE_108.
     */
    public static final int[] STYLEABLE_34 = {
            0x7F0400FD, 0x7F040376, 0x7F040479
    };

    /**
     * 24 entries, all 0x7F-prefixed. The run 0x7F040201 to 0x7F040208 fills positions 4 to 11.
     */
    public static final int[] STYLEABLE_35 = {
            0x7F04010B, 0x7F04010C, 0x7F04010D, 0x7F040169, 0x7F040201, 0x7F040202, 0x7F040203, 0x7F040204,
            0x7F040205, 0x7F040206, 0x7F040207, 0x7F040208, 0x7F040210, 0x7F040253, 0x7F040390, 0x7F040469,
            0x7F04046B, 0x7F0404CC, 0x7F04056A, 0x7F04056C, 0x7F04056D, 0x7F040574, 0x7F040577, 0x7F04057A
    };

    public static final int[] STYLEABLE_36 = {
            0x7F0402E3, 0x7F0402E4
    };

    /**
     * Five entries: three 0x0101-prefixed values at positions 0 to 2, then two 0x7F-prefixed ones.
     */
    public static final int[] STYLEABLE_37 = {
            0x010101A5, 0x0101031F, 0x01010647, 0x7F040039, 0x7F0402CF
    };

    public static final int[] STYLEABLE_38 = {
            0x01010107, 0x7F0400A4, 0x7F0400AE, 0x7F0400AF
    };

    /**
     * 124 entries. 27 values with the 0x0101 prefix take positions 0 to 26, so the first
     * 0x7F-prefixed entry, 0x7F04003E, is at position 27.
     */
    public static final int[] STYLEABLE_39 = {
            0x010100C4, 0x010100D0, 0x010100DC, 0x010100F4, 0x010100F5, 0x010100F7, 0x010100F8, 0x010100F9,
            0x010100FA, 0x0101011F, 0x01010120, 0x0101013F, 0x01010140, 0x0101031F, 0x01010320, 0x01010321,
            0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103B5,
            0x010103B6, 0x010103FA, 0x01010440, 0x7F04003E, 0x7F040041, 0x7F040071, 0x7F040072, 0x7F040073,
            0x7F0400CC, 0x7F040157, 0x7F040158, 0x7F0401C8, 0x7F040233, 0x7F040234, 0x7F040235, 0x7F040236,
            0x7F040237, 0x7F040238, 0x7F040239, 0x7F04023A, 0x7F04023B, 0x7F04023C, 0x7F04023D, 0x7F04023E,
            0x7F04023F, 0x7F040241, 0x7F040242, 0x7F040243, 0x7F040244, 0x7F040245, 0x7F040268, 0x7F0402E5,
            0x7F0402E6, 0x7F0402E7, 0x7F0402E8, 0x7F0402E9, 0x7F0402EA, 0x7F0402EB, 0x7F0402EC, 0x7F0402ED,
            0x7F0402EE, 0x7F0402EF, 0x7F0402F0, 0x7F0402F1, 0x7F0402F2, 0x7F0402F3, 0x7F0402F4, 0x7F0402F5,
            0x7F0402F6, 0x7F0402F7, 0x7F0402F8, 0x7F0402F9, 0x7F0402FA, 0x7F0402FB, 0x7F0402FC, 0x7F0402FD,
            0x7F0402FE, 0x7F0402FF, 0x7F040300, 0x7F040301, 0x7F040302, 0x7F040303, 0x7F040304, 0x7F040305,
            0x7F040306, 0x7F040307, 0x7F040308, 0x7F040309, 0x7F04030A, 0x7F04030B, 0x7F04030C, 0x7F04030D,
            0x7F04030E, 0x7F04030F, 0x7F040310, 0x7F040311, 0x7F040312, 0x7F040314, 0x7F040315, 0x7F040319,
            0x7F04031A, 0x7F04031B, 0x7F04031C, 0x7F04031D, 0x7F04031E, 0x7F04031F, 0x7F040323, 0x7F040336,
            0x7F0403ED, 0x7F0403EE, 0x7F04041D, 0x7F040425, 0x7F04042C, 0x7F040444, 0x7F040445, 0x7F040446,
            0x7F040594, 0x7F040596, 0x7F040598, 0x7F0405B6
    };

    /**
     * 115 entries. 25 values with the 0x0101 prefix take positions 0 to 24, and the first
     * 0x7F-prefixed entry, 0x7F040071, is at position 25. Much of the rest matches long stretches
     * of STYLEABLE_39 and STYLEABLE_42, but the stretches begin at different positions.
     */
    public static final int[] STYLEABLE_40 = {
            0x010100C4, 0x010100D5, 0x010100D6, 0x010100D7, 0x010100D8, 0x010100D9, 0x010100DC, 0x010100F4,
            0x010100F5, 0x010100F6, 0x010100F7, 0x010100F8, 0x010100F9, 0x010100FA, 0x0101011F, 0x01010120,
            0x0101013F, 0x01010140, 0x010103B3, 0x010103B4, 0x010103B5, 0x010103B6, 0x01010440, 0x0101053B,
            0x0101053C, 0x7F040071, 0x7F040072, 0x7F040073, 0x7F0400CC, 0x7F0400F4, 0x7F0400F5, 0x7F0400F6,
            0x7F0400F7, 0x7F0400F8, 0x7F040154, 0x7F040157, 0x7F040158, 0x7F040233, 0x7F040234, 0x7F040235,
            0x7F040236, 0x7F040237, 0x7F040238, 0x7F040239, 0x7F04023A, 0x7F04023B, 0x7F04023C, 0x7F04023D,
            0x7F04023E, 0x7F04023F, 0x7F040241, 0x7F040242, 0x7F040243, 0x7F040244, 0x7F040245, 0x7F040268,
            0x7F0402DB, 0x7F0402E5, 0x7F0402E6, 0x7F0402E7, 0x7F0402E8, 0x7F0402E9, 0x7F0402EA, 0x7F0402EB,
            0x7F0402EC, 0x7F0402ED, 0x7F0402EE, 0x7F0402EF, 0x7F0402F0, 0x7F0402F1, 0x7F0402F2, 0x7F0402F3,
            0x7F0402F4, 0x7F0402F5, 0x7F0402F6, 0x7F0402F7, 0x7F0402F8, 0x7F0402F9, 0x7F0402FA, 0x7F0402FB,
            0x7F0402FC, 0x7F0402FD, 0x7F0402FE, 0x7F0402FF, 0x7F040300, 0x7F040301, 0x7F040302, 0x7F040303,
            0x7F040304, 0x7F040305, 0x7F040306, 0x7F040307, 0x7F040308, 0x7F040309, 0x7F04030A, 0x7F04030B,
            0x7F04030C, 0x7F04030D, 0x7F04030E, 0x7F04030F, 0x7F040310, 0x7F040311, 0x7F040312, 0x7F040314,
            0x7F040315, 0x7F040319, 0x7F04031A, 0x7F04031B, 0x7F04031C, 0x7F04031D, 0x7F04031E, 0x7F04031F,
            0x7F040323, 0x7F04032F, 0x7F040336
    };

    public static final int[] STYLEABLE_41 = {
            0x7F04015A, 0x7F04042B
    };

    /**
     * 123 entries, with 29 values carrying the 0x0101 prefix at positions 0 to 28. Its long run
     * starting at 0x7F0402E5 skips 0x7F0402F7 and 0x7F04030E, both present in STYLEABLE_39, so
     * values after each skipped one sit one or two positions earlier than they do there.
     */
    public static final int[] STYLEABLE_42 = {
            0x010100C4, 0x010100D0, 0x010100DC, 0x010100F4, 0x010100F5, 0x010100F7, 0x010100F8, 0x010100F9,
            0x010100FA, 0x0101011F, 0x01010120, 0x0101013F, 0x01010140, 0x010101B5, 0x010101B6, 0x0101031F,
            0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
            0x01010328, 0x010103B5, 0x010103B6, 0x010103FA, 0x01010440, 0x7F04003E, 0x7F040041, 0x7F040071,
            0x7F040072, 0x7F040073, 0x7F0400CC, 0x7F040153, 0x7F040157, 0x7F040158, 0x7F0401AF, 0x7F0401C8,
            0x7F040233, 0x7F040234, 0x7F040235, 0x7F040236, 0x7F040237, 0x7F040238, 0x7F040239, 0x7F04023A,
            0x7F04023B, 0x7F04023C, 0x7F04023D, 0x7F04023E, 0x7F04023F, 0x7F040241, 0x7F040242, 0x7F040243,
            0x7F040244, 0x7F040245, 0x7F040268, 0x7F0402E5, 0x7F0402E6, 0x7F0402E7, 0x7F0402E8, 0x7F0402E9,
            0x7F0402EA, 0x7F0402EB, 0x7F0402EC, 0x7F0402ED, 0x7F0402EE, 0x7F0402EF, 0x7F0402F0, 0x7F0402F1,
            0x7F0402F2, 0x7F0402F3, 0x7F0402F4, 0x7F0402F5, 0x7F0402F6, 0x7F0402F8, 0x7F0402F9, 0x7F0402FA,
            0x7F0402FB, 0x7F0402FC, 0x7F0402FD, 0x7F0402FE, 0x7F0402FF, 0x7F040300, 0x7F040301, 0x7F040302,
            0x7F040303, 0x7F040304, 0x7F040305, 0x7F040306, 0x7F040307, 0x7F040308, 0x7F040309, 0x7F04030A,
            0x7F04030B, 0x7F04030C, 0x7F04030D, 0x7F04030F, 0x7F040310, 0x7F040311, 0x7F040312, 0x7F040314,
            0x7F040315, 0x7F040319, 0x7F04031A, 0x7F04031B, 0x7F04031C, 0x7F04031D, 0x7F04031E, 0x7F04031F,
            0x7F040323, 0x7F040336, 0x7F0403ED, 0x7F0403EE, 0x7F04041D, 0x7F040425, 0x7F04042C, 0x7F040446,
            0x7F0404C0, 0x7F040596, 0x7F040598
    };

    public static final int[] STYLEABLE_43 = {
            0x7F0402CE, 0x7F0404CA
    };

    /**
     * Seven entries, opening with 0x010100B3, the only entry of STYLEABLE_2.
     */
    public static final int[] STYLEABLE_44 = {
            0x010100B3, 0x7F0402DF, 0x7F0402E0, 0x7F0402E2, 0x7F040313, 0x7F040321, 0x7F040322
    };

    /**
     * Eleven entries. The run 0x7F040185 to 0x7F04018E lacks 0x7F04018B, a value that occurs in
     * STYLEABLE_1 instead, so 0x7F04018C sits at position 7 rather than 8.
     */
    public static final int[] STYLEABLE_45 = {
            0x7F040048, 0x7F040185, 0x7F040186, 0x7F040187, 0x7F040188, 0x7F040189, 0x7F04018A, 0x7F04018C,
            0x7F04018D, 0x7F04018E, 0x7F0403B7
    };

    /**
     * Eight entries, all 0x7F-prefixed.
     */
    public static final int[] STYLEABLE_46 = {
            0x7F040046, 0x7F040047, 0x7F040070, 0x7F040113, 0x7F0401CD, 0x7F040259, 0x7F0404A9, 0x7F04054E
    };

    /**
     * Single entry. 0x7F0401DF also occurs in STYLEABLE_1, STYLEABLE_11, STYLEABLE_22,
     * STYLEABLE_48, STYLEABLE_50, STYLEABLE_75, STYLEABLE_100, STYLEABLE_102, STYLEABLE_114 and
     * STYLEABLE_121, at a different position in most of them.
     */
    public static final int[] STYLEABLE_47 = {
            0x7F0401DF
    };

    public static final int[] STYLEABLE_48 = {
            0x7F04010A, 0x7F0401DF, 0x7F040209, 0x7F04020A, 0x7F040273, 0x7F040491, 0x7F040497
    };

    /**
     * Two entries. STYLEABLE_51 holds only the first of these, so position 0 holds the same value
     * in both while position 1 exists only here.
     */
    public static final int[] STYLEABLE_49 = {
            0x7F040074, 0x7F040075
    };

    /**
     * 17 entries; one 0x0101-prefixed value at position 0 and sixteen 0x7F-prefixed values after
     * it.
     */
    public static final int[] STYLEABLE_50 = {
            0x0101000E, 0x7F04005D, 0x7F04005E, 0x7F04008B, 0x7F0401DF, 0x7F0401F1, 0x7F040218, 0x7F040219,
            0x7F040273, 0x7F04027F, 0x7F04038E, 0x7F040440, 0x7F04045A, 0x7F04047B, 0x7F040483, 0x7F040491,
            0x7F0405A8
    };

    public static final int[] STYLEABLE_51 = {
            0x7F040074
    };

    public static final int[] STYLEABLE_52 = {
            0x7F0402C1, 0x7F04033C
    };

    /**
     * Eight entries forming the unbroken run 0x7F040248 to 0x7F04024F, so position p holds
     * 0x7F040248 plus p.
     */
    public static final int[] STYLEABLE_53 = {
            0x7F040248, 0x7F040249, 0x7F04024A, 0x7F04024B, 0x7F04024C, 0x7F04024D, 0x7F04024E, 0x7F04024F
    };

    /**
     * Ten entries: five 0x0101-prefixed values at positions 0 to 4, then five 0x7F-prefixed ones.
     */
    public static final int[] STYLEABLE_54 = {
            0x01010532, 0x01010533, 0x0101053F, 0x0101056F, 0x01010570, 0x7F040246, 0x7F040250, 0x7F040251,
            0x7F040252, 0x7F04059D
    };

    public static final int[] STYLEABLE_55 = {
            0x01010109, 0x01010200, 0x7F040255
    };

    /**
     * Three entries, all 0x0101-prefixed. STYLEABLE_57 holds the same values minus 0x010100D0, so
     * 0x010100D1 is at position 2 here and position 1 there.
     */
    public static final int[] STYLEABLE_56 = {
            0x01010003, 0x010100D0, 0x010100D1
    };

    public static final int[] STYLEABLE_57 = {
            0x01010003, 0x010100D1
    };

    /**
     * Twelve entries, all with the 0x0101 prefix.
     */
    public static final int[] STYLEABLE_58 = {
            0x0101019D, 0x0101019E, 0x010101A1, 0x010101A2, 0x010101A3, 0x010101A4, 0x01010201, 0x0101020B,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
    };

    public static final int[] STYLEABLE_59 = {
            0x010101A5, 0x01010514
    };

    /**
     * 14 entries, all 0x7F-prefixed. The stretch 0x7F04028F to 0x7F040291 is followed by
     * 0x7F040293, so position 8 holds 0x7F040293 rather than 0x7F040292.
     */
    public static final int[] STYLEABLE_60 = {
            0x7F04003B, 0x7F040080, 0x7F04009E, 0x7F04016A, 0x7F04017F, 0x7F04028F, 0x7F040290, 0x7F040291,
            0x7F040293, 0x7F04040B, 0x7F040464, 0x7F040465, 0x7F040466, 0x7F0405B8
    };

    public static final int[] STYLEABLE_61 = {
            0x7F040357, 0x7F040358, 0x7F040359, 0x7F04040D, 0x7F04040F, 0x7F040410, 0x7F040412, 0x7F040414
    };

    /**
     * 19 entries: twelve 0x0101-prefixed values at positions 0 to 11, then seven 0x7F-prefixed
     * ones starting with 0x7F040184.
     */
    public static final int[] STYLEABLE_62 = {
            0x0101031F, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326,
            0x01010327, 0x01010328, 0x010103FA, 0x01010440, 0x7F040184, 0x7F040257, 0x7F0403ED, 0x7F0403EF,
            0x7F040594, 0x7F040596, 0x7F040598
    };

    /**
     * 21 entries, the same length as STYLEABLE_65. The two match through position 15 and then
     * differ: this array ends with 0x7F0405BA to 0x7F0405BE, while STYLEABLE_65 ends with
     * 0x7F0405B9 to 0x7F0405BD.
     */
    public static final int[] STYLEABLE_63 = {
            0x0101031F, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103FA, 0x01010440, 0x7F040184, 0x7F040257, 0x7F0403ED, 0x7F0403EF, 0x7F040596, 0x7F040598,
            0x7F0405BA, 0x7F0405BB, 0x7F0405BC, 0x7F0405BD, 0x7F0405BE
    };

    /**
     * Twelve entries, all 0x7F-prefixed. 0x7F040184 is at position 0, as in STYLEABLE_62's 0x7F
     * section.
     */
    public static final int[] STYLEABLE_64 = {
            0x7F040184, 0x7F0401C8, 0x7F040257, 0x7F0402CC, 0x7F0403EF, 0x7F04041D, 0x7F04041F, 0x7F040420,
            0x7F040421, 0x7F040422, 0x7F0404A2, 0x7F040596
    };

    public static final int[] STYLEABLE_65 = {
            0x0101031F, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103FA, 0x01010440, 0x7F040184, 0x7F040257, 0x7F0403ED, 0x7F0403EF, 0x7F040596, 0x7F040598,
            0x7F0405B9, 0x7F0405BA, 0x7F0405BB, 0x7F0405BC, 0x7F0405BD
    };

    /**
     * 13 entries. It ends with two runs of three, 0x7F04059A to 0x7F04059C and 0x7F0405B3 to
     * 0x7F0405B5.
     */
    public static final int[] STYLEABLE_66 = {
            0x7F040257, 0x7F0403EF, 0x7F0403F0, 0x7F0403F1, 0x7F040401, 0x7F040403, 0x7F040404, 0x7F04059A,
            0x7F04059B, 0x7F04059C, 0x7F0405B3, 0x7F0405B4, 0x7F0405B5
    };

    /**
     * 76 entries. Nine 0x0101-prefixed values fill positions 0 to 8. Its run from 0x7F0402E5 skips
     * 0x7F040307, which STYLEABLE_39 and STYLEABLE_107 both hold.
     */
    public static final int[] STYLEABLE_67 = {
            0x010100C4, 0x010100F4, 0x010100F5, 0x010100F7, 0x010100F8, 0x010100F9, 0x010100FA, 0x010103B5,
            0x010103B6, 0x7F040071, 0x7F040072, 0x7F040073, 0x7F0400CC, 0x7F040157, 0x7F040158, 0x7F040268,
            0x7F0402E5, 0x7F0402E6, 0x7F0402E7, 0x7F0402E8, 0x7F0402E9, 0x7F0402EA, 0x7F0402EB, 0x7F0402EC,
            0x7F0402ED, 0x7F0402EE, 0x7F0402EF, 0x7F0402F0, 0x7F0402F1, 0x7F0402F2, 0x7F0402F3, 0x7F0402F4,
            0x7F0402F5, 0x7F0402F6, 0x7F0402F7, 0x7F0402F8, 0x7F0402F9, 0x7F0402FA, 0x7F0402FB, 0x7F0402FC,
            0x7F0402FD, 0x7F0402FE, 0x7F0402FF, 0x7F040300, 0x7F040301, 0x7F040302, 0x7F040303, 0x7F040304,
            0x7F040305, 0x7F040306, 0x7F040308, 0x7F040309, 0x7F04030A, 0x7F04030B, 0x7F04030C, 0x7F04030D,
            0x7F04030E, 0x7F04030F, 0x7F040310, 0x7F040311, 0x7F040312, 0x7F040314, 0x7F040315, 0x7F040319,
            0x7F04031A, 0x7F04031B, 0x7F04031C, 0x7F04031D, 0x7F04031E, 0x7F04031F, 0x7F040323, 0x7F040336,
            0x7F04038D, 0x7F040393, 0x7F0403B9, 0x7F0403BE
    };

    /**
     * Nine entries: five 0x0101-prefixed values, then four 0x7F-prefixed ones.
     */
    public static final int[] STYLEABLE_68 = {
            0x010100AF, 0x010100C4, 0x01010126, 0x01010127, 0x01010128, 0x7F0401BA, 0x7F0401C2, 0x7F040394,
            0x7F04048F
    };

    /**
     * Four entries, all with the 0x0101 prefix, opening with 0x010100B3.
     */
    public static final int[] STYLEABLE_69 = {
            0x010100B3, 0x010100F4, 0x010100F5, 0x01010181
    };

    public static final int[] STYLEABLE_70 = {
            0x7F040294, 0x7F040298, 0x7F040590
    };

    public static final int[] STYLEABLE_71 = {
            0x010102AC, 0x010102AD
    };

    /**
     * Five entries. The run 0x7F040056 to 0x7F040059 fills positions 0 to 3, and 0x7F04005D
     * follows at position 4.
     */
    public static final int[] STYLEABLE_72 = {
            0x7F040056, 0x7F040057, 0x7F040058, 0x7F040059, 0x7F04005D
    };

    /**
     * Six entries forming the unbroken run 0x7F04035A to 0x7F04035F, so position p holds
     * 0x7F04035A plus p.
     */
    public static final int[] STYLEABLE_73 = {
            0x7F04035A, 0x7F04035B, 0x7F04035C, 0x7F04035D, 0x7F04035E, 0x7F04035F
    };

    public static final int[] STYLEABLE_74 = {
            0x01010220, 0x0101048C, 0x7F0401D5, 0x7F04049A, 0x7F04049B, 0x7F04049C, 0x7F04049D
    };

    /**
     * 22 entries. Six 0x0101-prefixed values fill positions 0 to 5, including 0x010101B7 to
     * 0x010101BA at positions 1 to 4.
     */
    public static final int[] STYLEABLE_75 = {
            0x010100D4, 0x010101B7, 0x010101B8, 0x010101B9, 0x010101BA, 0x010101E5, 0x7F04005D, 0x7F04005E,
            0x7F040173, 0x7F0401DF, 0x7F040280, 0x7F040282, 0x7F040283, 0x7F040284, 0x7F040287, 0x7F040288,
            0x7F04045A, 0x7F04047B, 0x7F040483, 0x7F0404CD, 0x7F0404CE, 0x7F040579
    };

    public static final int[] STYLEABLE_76 = {
            0x0101000E, 0x7F0400D2, 0x7F040478, 0x7F0404A1
    };

    public static final int[] STYLEABLE_77 = {
            0x0101020D, 0x7F04005D, 0x7F0401A2, 0x7F0401A3, 0x7F0401A4, 0x7F0401A5, 0x7F0403FD, 0x7F04044B,
            0x7F0405CA, 0x7F0405CB, 0x7F0405CC
    };

    /**
     * Ten entries. 0x010101B7 to 0x010101BA sit at positions 0 to 3 here, one place earlier than
     * in STYLEABLE_75.
     */
    public static final int[] STYLEABLE_78 = {
            0x010101B7, 0x010101B8, 0x010101B9, 0x010101BA, 0x7F0402AE, 0x7F0402BA, 0x7F0402BB, 0x7F0402C2,
            0x7F0402C3, 0x7F0402C8
    };

    public static final int[] STYLEABLE_79 = {
            0x010101E5, 0x7F0400BB, 0x7F0400D4, 0x7F0400D6, 0x7F0400D7, 0x7F0400D8, 0x7F0400D9, 0x7F04045A,
            0x7F04047B, 0x7F040483, 0x7F0404C4, 0x7F0404CD, 0x7F0404CE
    };

    /**
     * Eleven entries. Both values of STYLEABLE_83, 0x7F0400AE and 0x7F0405AA, appear here at
     * positions 5 and 10.
     */
    public static final int[] STYLEABLE_80 = {
            0x01010107, 0x7F0400A4, 0x7F0400A6, 0x7F0400A8, 0x7F0400A9, 0x7F0400AE, 0x7F0400CB, 0x7F0400DB,
            0x7F0401F4, 0x7F0401FB, 0x7F0405AA
    };

    public static final int[] STYLEABLE_81 = {
            0x7F0404C5, 0x7F0404C6
    };

    public static final int[] STYLEABLE_82 = {
            0x7F0401BB, 0x7F0401C0, 0x7F0401C1, 0x7F0401C3, 0x7F0402D5
    };

    public static final int[] STYLEABLE_83 = {
            0x7F0400AE, 0x7F0405AA
    };

    public static final int[] STYLEABLE_84 = {
            0x7F04047B, 0x7F040483
    };

    public static final int[] STYLEABLE_85 = {
            0x7F040552, 0x7F040553, 0x7F040554, 0x7F040555, 0x7F04058B, 0x7F04058C, 0x7F04058D
    };

    /**
     * Three entries. This array and STYLEABLE_87 differ only at position 0 (0x010104B6 here,
     * 0x01010034 there); positions 1 and 2 hold the same values in both.
     */
    public static final int[] STYLEABLE_86 = {
            0x010104B6, 0x0101057F, 0x7F04033B
    };

    public static final int[] STYLEABLE_87 = {
            0x01010034, 0x0101057F, 0x7F04033B
    };

    public static final int[] STYLEABLE_88 = {
            0x7F04005D, 0x7F0400FE, 0x7F0402CD
    };

    public static final int[] STYLEABLE_89 = {
            0x7F04034F, 0x7F040351, 0x7F0403F6, 0x7F0404D6, 0x7F04056B
    };

    /**
     * Six entries, all 0x0101-prefixed. STYLEABLE_91 holds the first five of them but not
     * 0x010101E0.
     */
    public static final int[] STYLEABLE_90 = {
            0x0101000E, 0x010100D0, 0x01010194, 0x010101DE, 0x010101DF, 0x010101E0
    };

    /**
     * 23 entries: thirteen 0x0101-prefixed values at positions 0 to 12, then ten 0x7F-prefixed
     * ones starting with 0x7F04000F.
     */
    public static final int[] STYLEABLE_91 = {
            0x01010002, 0x0101000E, 0x010100D0, 0x01010106, 0x01010194, 0x010101DE, 0x010101DF, 0x010101E1,
            0x010101E2, 0x010101E3, 0x010101E4, 0x010101E5, 0x0101026F, 0x7F04000F, 0x7F040023, 0x7F040025,
            0x7F04003A, 0x7F04015B, 0x7F040287, 0x7F040288, 0x7F0403FF, 0x7F04048A, 0x7F040581
    };

    /**
     * Nine entries. The run 0x0101012C to 0x01010131 fills positions 1 to 6.
     */
    public static final int[] STYLEABLE_92 = {
            0x010100AE, 0x0101012C, 0x0101012D, 0x0101012E, 0x0101012F, 0x01010130, 0x01010131, 0x7F04043F,
            0x7F0404CF
    };

    /**
     * Six entries forming the unbroken run 0x7F0403BF to 0x7F0403C4, so position p holds
     * 0x7F0403BF plus p.
     */
    public static final int[] STYLEABLE_93 = {
            0x7F0403BF, 0x7F0403C0, 0x7F0403C1, 0x7F0403C2, 0x7F0403C3, 0x7F0403C4
    };

    public static final int[] STYLEABLE_94 = {
            0x7F04003E, 0x7F040041, 0x7F0401C8, 0x7F0403EC, 0x7F0403EE, 0x7F04041D, 0x7F040444, 0x7F040445,
            0x7F040446, 0x7F040596
    };

    public static final int[] STYLEABLE_95 = {
            0x7F040402, 0x7F040405
    };

    /**
     * Six entries, all 0x7F-prefixed, starting with 0x7F040044.
     */
    public static final int[] STYLEABLE_96 = {
            0x7F040044, 0x7F040181, 0x7F0402DB, 0x7F0403C5, 0x7F0403ED, 0x7F040492
    };

    public static final int[] STYLEABLE_97 = {
            0x7F0401A6, 0x7F0402DC
    };

    /**
     * Three entries forming the run 0x7F040509 to 0x7F04050B.
     */
    public static final int[] STYLEABLE_98 = {
            0x7F040509, 0x7F04050A, 0x7F04050B
    };

    public static final int[] STYLEABLE_99 = {
            0x01010155, 0x01010159, 0x010101A5, 0x7F040356, 0x7F04047B
    };

    /**
     * 16 entries, all 0x7F-prefixed. The run 0x7F0402C5 to 0x7F0402C8 fills positions 10 to 13.
     */
    public static final int[] STYLEABLE_100 = {
            0x7F040026, 0x7F04005D, 0x7F0401DF, 0x7F0402AC, 0x7F0402AD, 0x7F0402B2, 0x7F0402B3, 0x7F0402B7,
            0x7F0402B8, 0x7F0402B9, 0x7F0402C5, 0x7F0402C6, 0x7F0402C7, 0x7F0402C8, 0x7F0402D2, 0x7F040395
    };

    public static final int[] STYLEABLE_101 = {
            0x7F04026B, 0x7F0402B5, 0x7F040397, 0x7F04040D, 0x7F040412, 0x7F040414, 0x7F04047B, 0x7F040483
    };

    /**
     * 36 entries. Four 0x0101-prefixed values fill positions 0 to 3, and the run 0x7F0402B9 to
     * 0x7F0402C0 fills positions 16 to 23.
     */
    public static final int[] STYLEABLE_102 = {
            0x010100B3, 0x010100D4, 0x010100DD, 0x0101011F, 0x7F04008E, 0x7F0401C0, 0x7F0401C1, 0x7F0401D3,
            0x7F0401DF, 0x7F04026B, 0x7F0402AD, 0x7F0402AF, 0x7F0402B1, 0x7F0402B2, 0x7F0402B3, 0x7F0402B4,
            0x7F0402B9, 0x7F0402BA, 0x7F0402BB, 0x7F0402BC, 0x7F0402BD, 0x7F0402BE, 0x7F0402BF, 0x7F0402C0,
            0x7F0402C4, 0x7F0402C6, 0x7F0402C8, 0x7F0402C9, 0x7F040395, 0x7F04047B, 0x7F040483, 0x7F0404D0,
            0x7F0404D1, 0x7F0404D2, 0x7F0404D3, 0x7F040582
    };

    public static final int[] STYLEABLE_103 = {
            0x7F0400FB, 0x7F040508
    };

    /**
     * 19 entries, all 0x7F-prefixed. It ends with the run 0x7F040583 to 0x7F040585 at positions 16
     * to 18.
     */
    public static final int[] STYLEABLE_104 = {
            0x7F04004A, 0x7F0401C5, 0x7F0401C6, 0x7F0401C7, 0x7F04033A, 0x7F040389, 0x7F040392, 0x7F0403F2,
            0x7F0403FB, 0x7F040407, 0x7F040463, 0x7F0404B1, 0x7F0404B2, 0x7F0404B3, 0x7F0404B4, 0x7F0404B5,
            0x7F040583, 0x7F040584, 0x7F040585
    };

    public static final int[] STYLEABLE_105 = {
            0x01010176, 0x010102C9, 0x7F04040A
    };

    public static final int[] STYLEABLE_106 = {
            0x7F0404C1
    };

    /**
     * Five entries. 0x7F040307 at position 2 is a value that STYLEABLE_67 skips.
     */
    public static final int[] STYLEABLE_107 = {
            0x010100DC, 0x0101031F, 0x7F040307, 0x7F0403ED, 0x7F0405B6
    };

    /**
     * Single entry, so only position 0 is valid.
     */
    public static final int[] STYLEABLE_108 = {
            0x7F040376
    };

    public static final int[] STYLEABLE_109 = {
            0x7F0403BC, 0x7F0405AE
    };

    public static final int[] STYLEABLE_110 = {
            0x7F04040C, 0x7F040413
    };

    /**
     * Twelve entries. Three 0x0101-prefixed values come first, then the run 0x7F04021A to
     * 0x7F04021E at positions 3 to 7.
     */
    public static final int[] STYLEABLE_111 = {
            0x010100C4, 0x010100EB, 0x010100F1, 0x7F04021A, 0x7F04021B, 0x7F04021C, 0x7F04021D, 0x7F04021E,
            0x7F0402DD, 0x7F040459, 0x7F0404A8, 0x7F0404B7
    };

    public static final int[] STYLEABLE_112 = {
            0x7F0402A5
    };

    /**
     * Single entry. 0x7F04007B falls between 0x7F04007A and 0x7F04007C of STYLEABLE_24, which does
     * not hold it.
     */
    public static final int[] STYLEABLE_113 = {
            0x7F04007B
    };

    /**
     * 13 entries: three 0x0101-prefixed values, then ten 0x7F-prefixed ones.
     */
    public static final int[] STYLEABLE_114 = {
            0x01010034, 0x0101014F, 0x01010150, 0x7F04005D, 0x7F0401A7, 0x7F0401A9, 0x7F0401DF, 0x7F040254,
            0x7F040274, 0x7F0403F6, 0x7F0404CD, 0x7F0404CE, 0x7F040569
    };

    /**
     * 29 entries. Seven 0x0101-prefixed values fill positions 0 to 6, so 0x7F04003F is at position
     * 7.
     */
    public static final int[] STYLEABLE_115 = {
            0x01010034, 0x010100DA, 0x0101011F, 0x0101014F, 0x01010150, 0x01010220, 0x01010264, 0x7F04003F,
            0x7F040040, 0x7F04004C, 0x7F040053, 0x7F04005D, 0x7F040100, 0x7F040151, 0x7F0401A8, 0x7F04025C,
            0x7F04026B, 0x7F040274, 0x7F040289, 0x7F0402DA, 0x7F040447, 0x7F040448, 0x7F04046C, 0x7F04046D,
            0x7F04046E, 0x7F0404D4, 0x7F0404DD, 0x7F0405A9, 0x7F0405B7
    };

    /**
     * Ten entries with one gap: 0x7F04016E to 0x7F040172 fill positions 0 to 4, then 0x7F040174
     * follows at position 5. Position p therefore holds 0x7F04016E plus p only for p up to 4, and
     * plus p + 1 after that.
     */
    public static final int[] STYLEABLE_116 = {
            0x7F04016E, 0x7F04016F, 0x7F040170, 0x7F040171, 0x7F040172, 0x7F040174, 0x7F040175, 0x7F040176,
            0x7F040177, 0x7F040178
    };

    /**
     * Eleven entries. 0x7F040162 to 0x7F040168 fill positions 0 to 6 without a gap, followed by
     * four more values.
     */
    public static final int[] STYLEABLE_117 = {
            0x7F040162, 0x7F040163, 0x7F040164, 0x7F040165, 0x7F040166, 0x7F040167, 0x7F040168, 0x7F04047B,
            0x7F040483, 0x7F0404CD, 0x7F0404CE
    };

    public static final int[] STYLEABLE_118 = {
            0x0101011F, 0x01010120, 0x01010440, 0x7F04005D, 0x7F040076, 0x7F04016D, 0x7F04047B, 0x7F040483
    };

    /**
     * 30 entries: five 0x0101-prefixed values at positions 0 to 4, then twenty-five 0x7F-prefixed
     * ones ending with 0x7F040590.
     */
    public static final int[] STYLEABLE_119 = {
            0x0101000E, 0x01010024, 0x01010146, 0x010102DE, 0x010102DF, 0x7F040269, 0x7F04026A, 0x7F0402D0,
            0x7F0402D1, 0x7F0403BD, 0x7F04054F, 0x7F040550, 0x7F040551, 0x7F040556, 0x7F040557, 0x7F040558,
            0x7F04055C, 0x7F04055D, 0x7F04055E, 0x7F04055F, 0x7F040560, 0x7F040564, 0x7F040565, 0x7F040566,
            0x7F040587, 0x7F040588, 0x7F040589, 0x7F04058E, 0x7F04058F, 0x7F040590
    };

    /**
     * Three entries forming the run 0x7F0404A5 to 0x7F0404A7.
     */
    public static final int[] STYLEABLE_120 = {
            0x7F0404A5, 0x7F0404A6, 0x7F0404A7
    };

    public static final int[] STYLEABLE_121 = {
            0x0101011F, 0x7F040024, 0x7F040042, 0x7F04005A, 0x7F04005D, 0x7F04005E, 0x7F0401DF, 0x7F04038A,
            0x7F04047B, 0x7F040483
    };

    public static final int[] STYLEABLE_122 = {
            0x010100B2, 0x01010176, 0x0101017B, 0x01010262, 0x7F04042F
    };

    /**
     * Two entries. 0x7F040159 at position 1 is also the first entry of STYLEABLE_139.
     */
    public static final int[] STYLEABLE_123 = {
            0x010100D0, 0x7F040159
    };

    /**
     * Equal element by element to STYLEABLE_8 but a separate object, as noted there.
     */
    public static final int[] STYLEABLE_124 = {
            0x0101011C, 0x01010194, 0x01010195, 0x01010196, 0x0101030C, 0x0101030D
    };

    /**
     * Single entry. 0x01010199 also appears in STYLEABLE_9 and STYLEABLE_10.
     */
    public static final int[] STYLEABLE_125 = {
            0x01010199
    };

    public static final int[] STYLEABLE_126 = {
            0x7F0401AA
    };

    /**
     * 14 entries: three 0x0101-prefixed values, then eleven 0x7F-prefixed ones.
     */
    public static final int[] STYLEABLE_127 = {
            0x01010124, 0x01010125, 0x01010142, 0x7F040495, 0x7F0404B0, 0x7F0404E3, 0x7F0404E4, 0x7F0404E8,
            0x7F040559, 0x7F04055A, 0x7F04055B, 0x7F040586, 0x7F040592, 0x7F040593
    };

    public static final int[] STYLEABLE_128 = {
            0x7F0405AA
    };

    /**
     * Three entries, all with the 0x0101 prefix.
     */
    public static final int[] STYLEABLE_129 = {
            0x01010002, 0x010100F2, 0x0101014F
    };

    /**
     * 27 entries. 0x7F0404EB to 0x7F040500 fill positions 0 to 21 without a gap; after that,
     * 0x7F040501 and 0x7F040504 are absent, so positions 22 to 26 hold 0x7F040502, 0x7F040503,
     * 0x7F040505, 0x7F040506 and 0x7F040507.
     */
    public static final int[] STYLEABLE_130 = {
            0x7F0404EB, 0x7F0404EC, 0x7F0404ED, 0x7F0404EE, 0x7F0404EF, 0x7F0404F0, 0x7F0404F1, 0x7F0404F2,
            0x7F0404F3, 0x7F0404F4, 0x7F0404F5, 0x7F0404F6, 0x7F0404F7, 0x7F0404F8, 0x7F0404F9, 0x7F0404FA,
            0x7F0404FB, 0x7F0404FC, 0x7F0404FD, 0x7F0404FE, 0x7F0404FF, 0x7F040500, 0x7F040502, 0x7F040503,
            0x7F040505, 0x7F040506, 0x7F040507
    };

    /**
     * 16 entries. Twelve 0x0101-prefixed values fill positions 0 to 11, followed by four values it
     * shares with STYLEABLE_18.
     */
    public static final int[] STYLEABLE_131 = {
            0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009A, 0x0101009B, 0x01010161, 0x01010162,
            0x01010163, 0x01010164, 0x010103AC, 0x01010585, 0x7F040247, 0x7F040251, 0x7F04050C, 0x7F040543
    };

    public static final int[] STYLEABLE_132 = {
            0x7F04053E
    };

    /**
     * 74 entries. Seven 0x0101-prefixed values fill positions 0 to 6, and the run 0x7F040093 to
     * 0x7F04009D fills positions 7 to 17.
     */
    public static final int[] STYLEABLE_133 = {
            0x0101000E, 0x0101009A, 0x0101011F, 0x0101013F, 0x01010150, 0x01010157, 0x0101015A, 0x7F040093,
            0x7F040094, 0x7F040095, 0x7F040096, 0x7F040097, 0x7F040098, 0x7F040099, 0x7F04009A, 0x7F04009B,
            0x7F04009C, 0x7F04009D, 0x7F040179, 0x7F04017A, 0x7F04017B, 0x7F04017C, 0x7F04017D, 0x7F04017E,
            0x7F040182, 0x7F040183, 0x7F0401E7, 0x7F0401E8, 0x7F0401E9, 0x7F0401EA, 0x7F0401EB, 0x7F0401EC,
            0x7F0401ED, 0x7F0401EE, 0x7F0401F5, 0x7F0401F6, 0x7F0401F7, 0x7F0401F8, 0x7F0401F9, 0x7F0401FA,
            0x7F0401FC, 0x7F0401FD, 0x7F040200, 0x7F04026E, 0x7F04026F, 0x7F040270, 0x7F040271, 0x7F040277,
            0x7F040278, 0x7F040279, 0x7F04027A, 0x7F040418, 0x7F040419, 0x7F04041A, 0x7F04041B, 0x7F04041C,
            0x7F040428, 0x7F040429, 0x7F04042A, 0x7F04043C, 0x7F04043D, 0x7F04043E, 0x7F04047B, 0x7F040483,
            0x7F0404B9, 0x7F0404BA, 0x7F0404BB, 0x7F0404BC, 0x7F0404BD, 0x7F0404BE, 0x7F0404BF, 0x7F0404DA,
            0x7F0404DB, 0x7F0404DC
    };

    public static final int[] STYLEABLE_134 = {
            0x01010034, 0x7F0401EF, 0x7F0401F0
    };

    /**
     * 30 entries. The run 0x7F04015C to 0x7F040161 appears here and also in STYLEABLE_1, at
     * positions 5 to 10 here and 3 to 8 there.
     */
    public static final int[] STYLEABLE_135 = {
            0x010100AF, 0x01010140, 0x7F0400A5, 0x7F040108, 0x7F040109, 0x7F04015C, 0x7F04015D, 0x7F04015E,
            0x7F04015F, 0x7F040160, 0x7F040161, 0x7F04034E, 0x7F040350, 0x7F04038B, 0x7F040395, 0x7F0403F4,
            0x7F0403F5, 0x7F04042F, 0x7F0404D5, 0x7F0404D7, 0x7F0404D8, 0x7F04056A, 0x7F04056E, 0x7F04056F,
            0x7F040570, 0x7F040571, 0x7F040572, 0x7F040573, 0x7F040575, 0x7F040576
    };

    public static final int[] STYLEABLE_136 = {
            0x01010034, 0x01010098, 0x010100D5, 0x010100F6, 0x0101013F, 0x01010140, 0x0101014F, 0x7F04005D,
            0x7F040490
    };

    /**
     * Twelve entries. The 0x0101-prefixed run 0x01010320 to 0x01010328 fills positions 0 to 8, and
     * 0x7F040594 alone takes position 11.
     */
    public static final int[] STYLEABLE_137 = {
            0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
            0x01010328, 0x010103FA, 0x01010440, 0x7F040594
    };

    /**
     * Eleven entries, ending with 0x7F040595 and 0x7F040597 at positions 9 and 10.
     */
    public static final int[] STYLEABLE_138 = {
            0x010100D0, 0x7F040052, 0x7F040155, 0x7F040156, 0x7F0401D9, 0x7F0402DC, 0x7F0403EA, 0x7F04041D,
            0x7F0404B8, 0x7F040595, 0x7F040597
    };

    public static final int[] STYLEABLE_139 = {
            0x7F040159, 0x7F040454, 0x7F040455, 0x7F040456, 0x7F040457
    };

    /**
     * Five entries. 0x01010000 at position 0 is the smallest value in any array of this class; the
     * largest, 0x7F0405CC, ends STYLEABLE_77.
     */
    public static final int[] STYLEABLE_140 = {
            0x01010000, 0x010100DA, 0x7F04040E, 0x7F040411, 0x7F04054D
    };

    public static final int[] STYLEABLE_141 = {
            0x010100D4, 0x7F04005D, 0x7F04005E
    };

    /**
     * Single entry. 0x010100C4 is also the first entry of STYLEABLE_39, STYLEABLE_40, STYLEABLE_67
     * and STYLEABLE_111.
     */
    public static final int[] STYLEABLE_142 = {
            0x010100C4
    };

    /**
     * The last array: three entries, all with the 0x0101 prefix, so position 2 is the highest
     * valid one.
     */
    public static final int[] STYLEABLE_143 = {
            0x010100D0, 0x010100F2, 0x010100F3
    };
}
