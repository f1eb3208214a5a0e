/*
 * Fills a caller-supplied list of ContentItem entries with the recitation steps of a prayer. Each
 * static builder appends a fixed run of items for one passage, using string, raw audio and
 * drawable resources, and never clears or reads the list. GetFirstSura and GetSecondSura pick
 * which passage builder to run from an integer saved in shared preferences, so the chosen passages
 * follow the stored setting each time content is built. Subclasses call these builders one after
 * another on a single list, and the order of calls is the order in which the items appear.
 */
package ru.fensazo.namaz;

import android.content.SharedPreferences;

import java.util.ArrayList;

public class LibNamaz extends Namaz{
	
	/**
	 * Preference key under which the sura choice is stored as an int; getIntOfSura reads it with a
	 * default of 0 when the key is absent.
	 */
	static final String SURA_N = "SURA_N";
	
	/**
	 * Appends the passage for the first choice. A stored 1 gives Takasur and a stored 3 gives
	 * Maun. Every other value, including the unset default 0 and the value 2, falls through to
	 * Kyafirun. For example, a stored 2 yields Kyafirun here, while GetSecondSura yields Nas for
	 * the same value.
	 */
	public void GetFirstSura(ArrayList<ContentItem> list)
	{
		// The setting is read afresh from preferences on every call rather than being cached in a
		// field.
		switch (getIntOfSura()){
			case 1: 
				Takasur(list);
			break;
			case 3: 
				Maun(list);
			break;
			default: 
				Kyafirun(list);
			break;
		}
	}
	
	/**
	 * Appends the passage for the second choice: 1 gives Asr, 2 gives Nas and 3 gives Kausyar. Any
	 * other value, including the unset default 0, gives Ihlas. With nothing saved, the pair built
	 * by the two selectors is therefore Kyafirun, then Ihlas.
	 */
	public void GetSecondSura(ArrayList<ContentItem> list)
	{
		switch (getIntOfSura()){
			case 1: 
				Asr(list);
			break;
			case 2: 
				Nas(list);
			break;
			case 3: 
				Kausyar(list);
			break;
			default: 
				Ihlas(list);
			break;
		}
	}
	
	/**
	 * Returns the saved choice, or 0 when the key is missing. It relies on the inherited
	 * getSharedPreferences and so needs an instance. That is why the two selectors that call it
	 * are instance methods, unlike the static passage builders.
	 */
	public int getIntOfSura(){		
		SharedPreferences preferences = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
		return preferences.getInt(SURA_N, 0);
	}
	
	/**
	 * Appends three consecutive kind-2 items that share the as_sana_d description. Throughout this
	 * class, kind-2 items take a, t and r strings, a raw clip, a description and a trailing
	 * number, while kind-3 items take a description and, in some calls, a drawable. Here each of
	 * the three carries its own strings, clip and number.
	 */
	public static void AsSana(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(2, 
				R.string.as_sana_a_1, R.string.as_sana_t_1, R.string.as_sana_r_1, R.raw.as_sana_1, R.string.as_sana_d, 373));
		list.add(new ContentItem(2, 
				R.string.as_sana_a_2, R.string.as_sana_t_2, R.string.as_sana_r_2, R.raw.as_sana_2, R.string.as_sana_d, 490));
		list.add(new ContentItem(2, 
				R.string.as_sana_a_3, R.string.as_sana_t_3, R.string.as_sana_r_3, R.raw.as_sana_3, R.string.as_sana_d, 360));
	}
	
	/**
	 * Selected by GetFirstSura for value 1. It opens with a description-only kind-3 item, then the
	 * shared opening verse. That verse uses the same resources, track001001 and 611, that Fatiha
	 * adds first, but is tagged with this passage's description. Eight verses follow in order,
	 * t102001 through t102008.
	 */
	public static void Takasur(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(3, 
				R.string.q_taka_d));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_bismi, R.string.q_s_fatiha_t_bismi, R.string.q_s_fatiha_r_bismi, R.raw.track001001, R.string.q_taka_d, 611));
		list.add(new ContentItem(2, 
				R.string.q_taka_a_1, R.string.q_taka_t_1, R.string.q_taka_r_1, R.raw.t102001, R.string.q_taka_d, 352));
		list.add(new ContentItem(2, 
				R.string.q_taka_a_2, R.string.q_taka_t_2, R.string.q_taka_r_2, R.raw.t102002, R.string.q_taka_d, 412));
		list.add(new ContentItem(2, 
				R.string.q_taka_a_3, R.string.q_taka_t_3, R.string.q_taka_r_3, R.raw.t102003, R.string.q_taka_d, 548));
		list.add(new ContentItem(2, 
				R.string.q_taka_a_4, R.string.q_taka_t_4, R.string.q_taka_r_4, R.raw.t102004, R.string.q_taka_d, 684));
		list.add(new ContentItem(2, 
				R.string.q_taka_a_5, R.string.q_taka_t_5, R.string.q_taka_r_5, R.raw.t102005, R.string.q_taka_d, 668));
		list.add(new ContentItem(2, 
				R.string.q_taka_a_6, R.string.q_taka_t_6, R.string.q_taka_r_6, R.raw.t102006, R.string.q_taka_d, 619));
		list.add(new ContentItem(2, 
				R.string.q_taka_a_7, R.string.q_taka_t_7, R.string.q_taka_r_7, R.raw.t102007, R.string.q_taka_d, 815));
		list.add(new ContentItem(2, 
				R.string.q_taka_a_8, R.string.q_taka_t_8, R.string.q_taka_r_8, R.raw.t102008, R.string.q_taka_d, 1264));		
	}
	
	/**
	 * Selected by GetFirstSura for value 3. It starts directly with the shared opening verse and
	 * continues with seven verses, t107001 through t107007, all tagged q_maun_d.
	 */
	public static void Maun(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_bismi, R.string.q_s_fatiha_t_bismi, R.string.q_s_fatiha_r_bismi, R.raw.track001001, R.string.q_maun_d, 611));
		list.add(new ContentItem(2, 
				R.string.q_maun_a_1, R.string.q_maun_t_1, R.string.q_maun_r_1, R.raw.t107001, R.string.q_maun_d, 637));
		list.add(new ContentItem(2, 
				R.string.q_maun_a_2, R.string.q_maun_t_2, R.string.q_maun_r_2, R.raw.t107002, R.string.q_maun_d, 663));
		list.add(new ContentItem(2, 
				R.string.q_maun_a_3, R.string.q_maun_t_3, R.string.q_maun_r_3, R.raw.t107003, R.string.q_maun_d, 731));
		list.add(new ContentItem(2, 
				R.string.q_maun_a_4, R.string.q_maun_t_4, R.string.q_maun_r_4, R.raw.t107004, R.string.q_maun_d, 582));
		list.add(new ContentItem(2, 
				R.string.q_maun_a_5, R.string.q_maun_t_5, R.string.q_maun_r_5, R.raw.t107005, R.string.q_maun_d, 765));
		list.add(new ContentItem(2, 
				R.string.q_maun_a_6, R.string.q_maun_t_6, R.string.q_maun_r_6, R.raw.t107006, R.string.q_maun_d, 773));
		list.add(new ContentItem(2, 
				R.string.q_maun_a_7, R.string.q_maun_t_7, R.string.q_maun_r_7, R.raw.t107007, R.string.q_maun_d, 736));
	}
	
	/**
	 * Appends two pairs, each a pictured instruction followed by the same as_saleikum item and
	 * track002 clip. The pairs differ only in description and drawable (desc_21 with pic6, then
	 * desc_22 with pic7), so the greeting item is added twice.
	 */
	public static void Taslim(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(3, 
				R.string.desc_21, R.drawable.pic6));
		list.add(new ContentItem(2, 
				R.string.q_a_as_saleikum, R.string.q_t_as_saleikum, R.string.q_r_as_saleikum, R.raw.track002, R.string.desc_23, 400));
		list.add(new ContentItem(3, 
				R.string.desc_22, R.drawable.pic7));
		list.add(new ContentItem(2, 
				R.string.q_a_as_saleikum, R.string.q_t_as_saleikum, R.string.q_r_as_saleikum, R.raw.track002, R.string.desc_23, 400));
	}
	
	/**
	 * Adds one description item, then six recited items that share desc_24. The sixth entry uses
	 * the same strings and track_s_3 clip as the third, so the run ends on that clip.
	 */
	public static void Salavat(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(3, 
				R.string.desc_18));		
		list.add(new ContentItem(2, 
				R.string.q_a_salavat_1, R.string.q_t_salavat_1, R.string.q_r_salavat_1, R.raw.track_s_1, R.string.desc_24, 888));		
		list.add(new ContentItem(2, 
				R.string.q_a_salavat_2, R.string.q_t_salavat_2, R.string.q_r_salavat_2, R.raw.track_s_2, R.string.desc_24, 888));
		list.add(new ContentItem(2, 
				R.string.q_a_salavat_3, R.string.q_t_salavat_3, R.string.q_r_salavat_3, R.raw.track_s_3, R.string.desc_24, 462));
		list.add(new ContentItem(2, 
				R.string.q_a_salavat_4, R.string.q_t_salavat_4, R.string.q_r_salavat_4, R.raw.track_s_4, R.string.desc_24, 930));
		list.add(new ContentItem(2, 
				R.string.q_a_salavat_5, R.string.q_t_salavat_5, R.string.q_r_salavat_5, R.raw.track_s_5, R.string.desc_24, 1008));
		list.add(new ContentItem(2, 
				R.string.q_a_salavat_3, R.string.q_t_salavat_3, R.string.q_r_salavat_3, R.raw.track_s_3, R.string.desc_24, 462));
	}
	
	/**
	 * Adds the desc_17 header, then four recited parts under desc_25. It only appends and keeps no
	 * state, so the activity's two calls to it produce identical runs.
	 */
	public static void At_tahiat(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(3, 
				R.string.desc_17));		
		list.add(new ContentItem(2, 
				R.string.q_a_tahiyat_1, R.string.q_t_tahiyat_1, R.string.q_r_tahiyat_1, R.raw.track_t_1, R.string.desc_25, 561));		
		list.add(new ContentItem(2, 
				R.string.q_a_tahiyat_2, R.string.q_t_tahiyat_2, R.string.q_r_tahiyat_2, R.raw.track_t_2, R.string.desc_25, 448));
		list.add(new ContentItem(2, 
				R.string.q_a_tahiyat_3, R.string.q_t_tahiyat_3, R.string.q_r_tahiyat_3, R.raw.track_t_3, R.string.desc_25, 463));
		list.add(new ContentItem(2, 
				R.string.q_a_tahiyat_4, R.string.q_t_tahiyat_4, R.string.q_r_tahiyat_4, R.raw.track_t_4, R.string.desc_25, 820));		
	}
	
	/**
	 * Default of GetSecondSura. It adds its header and the shared opening verse, then four verses,
	 * track112001 through track112004, all under desc_5.
	 */
	public static void Ihlas(ArrayList<ContentItem> list)
	{	
		list.add(new ContentItem(3, 
				R.string.desc_5));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_bismi, R.string.q_s_fatiha_t_bismi, R.string.q_s_fatiha_r_bismi, R.raw.track001001, R.string.desc_5, 611));
		list.add(new ContentItem(2, 
				R.string.q_s_ihlas_a_kul, R.string.q_s_ihlas_t_kul, R.string.q_s_ihlas_r_kul, R.raw.track112001, R.string.desc_5, 308));
		list.add(new ContentItem(2, 
				R.string.q_s_ihlas_a_alahu, R.string.q_s_ihlas_t_alahu, R.string.q_s_ihlas_r_alahu, R.raw.track112002, R.string.desc_5, 263));
		list.add(new ContentItem(2, 
				R.string.q_s_ihlas_a_lam, R.string.q_s_ihlas_t_lam, R.string.q_s_ihlas_r_lam, R.raw.track112003, R.string.desc_5, 308));
		list.add(new ContentItem(2, 
				R.string.q_s_ihlas_a_ua, R.string.q_s_ihlas_t_ua, R.string.q_s_ihlas_r_ua, R.raw.track112004, R.string.desc_5, 496));
	}
	
	/**
	 * Adds its desc_3 header, then seven verses, track001001 through track001007. Its first verse
	 * is the same item the other passage builders prepend, but there that item carries their own
	 * description instead of desc_3.
	 */
	public static void Fatiha(ArrayList<ContentItem> list)
	{	
		list.add(new ContentItem(3, 
				R.string.desc_3));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_bismi, R.string.q_s_fatiha_t_bismi, R.string.q_s_fatiha_r_bismi, R.raw.track001001, R.string.desc_3, 611));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_alha, R.string.q_s_fatiha_t_alha, R.string.q_s_fatiha_r_alha, R.raw.track001002, R.string.desc_3, 569));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_arrahmani, R.string.q_s_fatiha_t_arrahmani, R.string.q_s_fatiha_r_arrahmani, R.raw.track001003, R.string.desc_3, 472));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_maliki, R.string.q_s_fatiha_t_maliki, R.string.q_s_fatiha_r_maliki, R.raw.track001004, R.string.desc_3, 475));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_iiyaka, R.string.q_s_fatiha_t_iiyaka, R.string.q_s_fatiha_r_iiyaka, R.raw.track001005, R.string.desc_3, 681));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_ihdina, R.string.q_s_fatiha_t_ihdina, R.string.q_s_fatiha_r_ihdina, R.raw.track001006, R.string.desc_3, 569));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_syrata, R.string.q_s_fatiha_t_syrata, R.string.q_s_fatiha_r_syrata, R.raw.track001007, R.string.desc_3, 1334));
	}
	
	/**
	 * Selected by GetSecondSura for value 3. It adds its header, the shared opening verse, and
	 * then three verses, t108001 through t108003, under desc_28.
	 */
	public static void Kausyar(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(3, 
				R.string.desc_28));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_bismi, R.string.q_s_fatiha_t_bismi, R.string.q_s_fatiha_r_bismi, R.raw.track001001, R.string.desc_28, 611));
		list.add(new ContentItem(2, 
				R.string.q_s_kay_a_inna, R.string.q_s_kay_t_inna, R.string.q_s_kay_r_inna, R.raw.t108001, R.string.desc_28, 681));
		list.add(new ContentItem(2, 
				R.string.q_s_kay_a_fas, R.string.q_s_kay_t_fas, R.string.q_s_kay_r_fas, R.raw.t108002, R.string.desc_28, 365));
		list.add(new ContentItem(2, 
				R.string.q_s_kay_a_innash, R.string.q_s_kay_t_innash, R.string.q_s_kay_r_innash, R.raw.t108003, R.string.desc_28, 535));
	}
	
	/**
	 * Selected by GetSecondSura for value 1. It adds its header, the shared opening verse, and
	 * then three verses, t103001 through t103003, under desc_29.
	 */
	public static void Asr(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(3, 
				R.string.desc_29));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_bismi, R.string.q_s_fatiha_t_bismi, R.string.q_s_fatiha_r_bismi, R.raw.track001001, R.string.desc_29, 611));
		list.add(new ContentItem(2, 
				R.string.q_s_asr_a_va, R.string.q_s_asr_t_va, R.string.q_s_asr_r_va, R.raw.t103001, R.string.desc_29, 188));
		list.add(new ContentItem(2, 
				R.string.q_s_asr_a_inna, R.string.q_s_asr_t_inna, R.string.q_s_asr_r_inna, R.raw.t103002, R.string.desc_29, 590));
		list.add(new ContentItem(2, 
				R.string.q_s_asr_a_il, R.string.q_s_asr_t_il, R.string.q_s_asr_r_il, R.raw.t103003, R.string.desc_29, 1264));
	}
	
	/**
	 * Default of GetFirstSura. It adds its header, the shared opening verse, and then six verses,
	 * t109001 through t109006, under desc_30.
	 */
	public static void Kyafirun(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(3, 
				R.string.desc_30));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_bismi, R.string.q_s_fatiha_t_bismi, R.string.q_s_fatiha_r_bismi, R.raw.track001001, R.string.desc_30, 611));
		list.add(new ContentItem(2, 
				R.string.q_s_kyaf_a_kul, R.string.q_s_kyaf_t_kul, R.string.q_s_kyaf_r_kul, R.raw.t109001, R.string.desc_30, 762));
		list.add(new ContentItem(2, 
				R.string.q_s_kyaf_a_la, R.string.q_s_kyaf_t_la, R.string.q_s_kyaf_r_la, R.raw.t109002, R.string.desc_30, 754));
		list.add(new ContentItem(2, 
				R.string.q_s_kyaf_a_va, R.string.q_s_kyaf_t_va, R.string.q_s_kyaf_r_va, R.raw.t109003, R.string.desc_30, 833));
		list.add(new ContentItem(2, 
				R.string.q_s_kyaf_a_vala, R.string.q_s_kyaf_t_vala, R.string.q_s_kyaf_r_vala, R.raw.t109004, R.string.desc_30, 676));
		list.add(new ContentItem(2, 
				R.string.q_s_kyaf_a_valaan, R.string.q_s_kyaf_t_valaan, R.string.q_s_kyaf_r_valaan, R.raw.t109005, R.string.desc_30, 854));
		list.add(new ContentItem(2, 
				R.string.q_s_kyaf_a_lak, R.string.q_s_kyaf_t_lak, R.string.q_s_kyaf_r_lak, R.raw.t109006, R.string.desc_30, 634));
	}
	
	/**
	 * Selected by GetSecondSura for value 2. It adds its header, the shared opening verse, and
	 * then six verses, t114001 through t114006, under desc_31.
	 */
	public static void Nas(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(3, 
				R.string.desc_31));
		list.add(new ContentItem(2, 
				R.string.q_s_fatiha_a_bismi, R.string.q_s_fatiha_t_bismi, R.string.q_s_fatiha_r_bismi, R.raw.track001001, R.string.desc_31, 611));
		list.add(new ContentItem(2, 
				R.string.q_s_nas_a_kul, R.string.q_s_nas_t_kul, R.string.q_s_nas_r_kul, R.raw.t114001, R.string.desc_31, 621));
		list.add(new ContentItem(2, 
				R.string.q_s_nas_a_mal, R.string.q_s_nas_t_mal, R.string.q_s_nas_r_mal, R.raw.t114002, R.string.desc_31, 538));
		list.add(new ContentItem(2, 
				R.string.q_s_nas_a_il, R.string.q_s_nas_t_il, R.string.q_s_nas_r_il, R.raw.t114003, R.string.desc_31, 546));
		list.add(new ContentItem(2, 
				R.string.q_s_nas_a_min, R.string.q_s_nas_t_min, R.string.q_s_nas_r_min, R.raw.t114004, R.string.desc_31, 809));
		list.add(new ContentItem(2, 
				R.string.q_s_nas_a_al, R.string.q_s_nas_t_al, R.string.q_s_nas_r_al, R.raw.t114005, R.string.desc_31, 802));
		list.add(new ContentItem(2, 
				R.string.q_s_nas_a_mina, R.string.q_s_nas_t_mina, R.string.q_s_nas_r_mina, R.raw.t114006, R.string.desc_31, 835));
	}
	
	/**
	 * An instance method, though it uses no instance state. It mixes a pictured instruction, plain
	 * instructions and three recited items. For the recited items it passes 0 where the passage
	 * builders pass a description resource.
	 */
	public void Ruku(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(3,
				R.string.desc_6, R.drawable.pic3));
		list.add(new ContentItem(3, 
				R.string.desc_7));
		list.add(new ContentItem(2, 
				R.string.q_a_subhana_ra_az, R.string.q_t_subhana_ra_az, R.string.q_r_subhana_ra_az, R.raw.track004, 0, 250));
		list.add(new ContentItem(3, 
				R.string.desc_8));
		list.add(new ContentItem(2, 
				R.string.q_a_sami_a, R.string.q_t_sami_a, R.string.q_r_sami_a, R.raw.track006, 0, 303));		
		list.add(new ContentItem(2, 
				R.string.q_a_rabbana, R.string.q_t_rabbana, R.string.q_r_rabbana, R.raw.track007, 0, 243));		
	}
	
	/**
	 * Interleaves four instruction items with four recited ones. The subhana_al item with track005
	 * is added twice, once before and once after the rabbi item.
	 */
	public void Sudzhud(ArrayList<ContentItem> list)
	{
		list.add(new ContentItem(3, 
				R.string.desc_20,  R.drawable.pic4));
		list.add(new ContentItem(2, 
				R.string.q_a_takbir, R.string.q_t_takbir, R.string.q_r_takbir, R.raw.track000, 0, 146));		
		list.add(new ContentItem(3, 
				R.string.desc_10));
		list.add(new ContentItem(2, 
				R.string.q_a_subhana_al, R.string.q_t_subhana_al, R.string.q_r_subhana_al, R.raw.track005, 0, 266));		
		list.add(new ContentItem(3, 
				R.string.desc_12, R.drawable.pic5));
		list.add(new ContentItem(2, 
				R.string.q_a_rabbi, R.string.q_t_rabbi, R.string.q_r_rabbi, R.raw.track008, 0, 358));		
		list.add(new ContentItem(3, 
				R.string.desc_14));		
		list.add(new ContentItem(2, 
				R.string.q_a_subhana_al, R.string.q_t_subhana_al, R.string.q_r_subhana_al, R.raw.track005, 0, 266));		
	}

}
