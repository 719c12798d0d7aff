/*
 * Holds the fixed answer choices of the medical history forms as static word lists and arrays,
 * plus helpers that build numbered choices and group surgery and treatment items. The lists come
 * from Arrays.asList, so they are fixed-size: set works, but add or remove throws
 * UnsupportedOperationException. Position matters wherever another class turns a chosen word into
 * its index, as FormSubmitter does with severityLevels and menstrualVolumeOptions, so inserting or
 * reordering entries changes the codes that are sent.
 */
package com.my.baby.sicker.szInfo.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionDictionary {
	public final static List<String> endocrineDiseases = Arrays.asList(new String[]
			    {"高泌乳素血症", "甲状腺功能亢进", "甲状腺功能减退",
				"肾上腺皮质增生", "高雄激素血症", "肥胖", "超重",
				"胰岛素抵抗", "空腹血糖异常", "糖耐量受损",
				"糖尿病", "代谢综合症"
				});
	
	public final static List<String> maleFactors = Arrays.asList(new String[]
			    {"男方性功能障碍", "男方少精", "男方弱精",
				"男方无精症", "男方畸精症", "男方遗传性疾病",
				"不明原因不育"
				});
	
	public final static List<String> ovulationFactors = Arrays.asList(new String[]
			    {"排卵障碍", "卵泡发育不良","黄素化卵泡未破裂综合症",
				"卵子早排", "低促性腺性腺发育不良", "原发性闭经",
				"继发性闭经", "卵巢功能减退", "卵巢功能不全",
				"异常子宫出血", "多囊卵巢综合症"
				});
	
	public final static List<String> tubeFactors = Arrays.asList(new String[]
			    {"左输卵管通而不畅", "右输卵管通而不畅","左输卵管阻塞",
				"右输卵管阻塞", "左输卵管炎", "右输卵管炎",
				"左输卵管结核", "右输卵管结核", "左输卵管积水",
				"右输卵管积水", "左输卵管卵巢囊肿", "右输卵管卵巢囊肿",
				"盆腔炎性疾病后遗症"
				});
	
	public final static List<String> uterusFactors = Arrays.asList(new String[]
			    {"子宫肌瘤", "双子宫","单角子宫",
				"不全子宫纵膈", "完全子宫纵膈", "阴道纵膈",
				"双宫颈", "始基子宫", "幼稚子宫",
				"Asherman's综合症", "瘢痕子宫"
				});
	
	public final static List<String> pregnancyLossFactors = Arrays.asList(new String[]
			    {"复发性流产", "染色体异常","妊娠状态",
				"先兆流产", "自然流产", "异位妊娠",
				"宫内合并宫外妊娠", "多胎妊娠", "滋养细胞疾病"
				});
	
	// 内分泌疾病及代谢性疾病
	public final static List<String> metabolicDiseases = Arrays.asList(new String[]
			    {"高泌乳素血症", "甲状腺功能亢进", "甲状腺功能减退",
			     "肾上腺皮质增生", "高雄激素血症", "肥胖", "超重",
				 "胰岛素抵抗", "空腹血糖异常", "糖耐量受损",
				 "糖尿病", "代谢综合症"
				});
	
	// 卵巢疾病
	public final static List<String> ovarianDiseases = Arrays.asList(new String[]
			    {"卵巢囊肿", "卵巢子宫内膜异位症",
				"盆腔子宫内膜异位", "子宫腺肌症/瘤", "卵巢肿瘤"
				});
	
	// 取卵相关并发症
	public final static List<String> ovarianProcedureComplications = Arrays.asList(new String[]
			    {"取卵后出血", "卵巢过度刺激综合症", "卵巢扭转"
				});
	
	// 生殖道感染
	public final static List<String> genitalInfections = Arrays.asList(new String[]
			    {"阴道炎", "宫颈病变", "黄体破裂"
				});
	
	// 不明原因不孕
	public final static List<String> unexplainedInfertility = Arrays.asList(new String[]
			    {"不明原因不孕"
				});
	
	// 女方生殖器官
	public final static List<String> genitalOrgans = Arrays.asList(new String[]
			    {"外阴", "阴道", "宫颈", "宫体", "附件"
				});
	
	// 常见过敏药物
	public final static List<String> hormoneTests = Arrays.asList(new String[]
			    {"青霉素", "头孢菌素", "磺胺类"
				});
	
	/**
	 * Surgery categories, matched position by position in surgeryGroups; for example, index 1,
	 * "腹腔镜", pairs with surgicalProcedures.
	 */
	public final static List<String> laparoscopyExams = Arrays.asList(new String[]
			    {"宫腔镜", "腹腔镜", "宫腹腔联合", "经腹手术"
				});
	
	public final static List<String> routineTreatments = Arrays.asList(new String[]
			    {"常规检查+宫腔整理",
				"双侧输卵管插管通液",
				"子宫息肉摘除术",
				"子宫纵膈切除术",
				"子宫腔粘连分离",
				"置环术"
				});
	
	public final static List<String> surgicalProcedures = Arrays.asList(new String[]
			    {"腹腔镜诊断+通液术",
				"双侧输卵管积水造口术",
				"左侧输卵管积水造口术",
				"右侧输卵管积水造口术",
				"双侧输卵管切除术",
				"左侧输卵管切除术",
				"右侧输卵管切除术",
				"双侧输卵管阻断术",
				"左侧输卵管阻断术",
				"右侧输卵管阻断术",
				"盆腔黏连分离术",
				"盆腔内异症病灶电灼术",
				"左侧卵巢囊肿剥除术",
				"右侧卵巢囊肿剥除术",
				"左侧附件切除术",
				"右侧附件切除术",
				"左侧卵巢肿瘤切除术",
				"右侧卵巢肿瘤切除术",
				"左侧输卵管切开取卵术",
				"右侧输卵管切开取卵术"
				});
	public final static List<String> uterineAbdominalFusion = Arrays.asList(new String[]
			    {"宫腹腔联合"});
	public final static List<String> laparotomy = Arrays.asList(new String[]
			    {"经腹手术"});
	
	/**
	 * Treatment categories, matched by position in treatmentGroups; for example, index 2, "ART",
	 * pairs with assistedReproductionTypes.
	 */
	public final static List<String> treatmentMethods = Arrays.asList(new String[]
			    {"促排卵", "免疫治疗", "ART"});
	public final static List<String> ovulationInduction = Arrays.asList(new String[]
			    {"促排卵"});
	public final static List<String> immunotherapy = Arrays.asList(new String[]
			    {"免疫治疗"});
	public final static List<String> assistedReproductionTypes = Arrays.asList(new String[]
			    {"IUI", "IVF/ICSI", "PGD/PGS"});
	
	// 不孕遗传因素
	public final static List<String> geneticFactors = Arrays.asList(new String[]
			    {"染色体平衡易位", "染色体异常", "单基因病", "不孕不育病史"
				});
	
	// 家属关系
	public final static List<String> familyRelations = Arrays.asList(new String[]
			    {"父母", "兄弟姐妹", "堂兄弟姐妹", "表兄弟姐妹", "堂表长辈"
				});
	
	
	/**
	 * Builds labels counting from `from` to `to` inclusive, each number followed by delimit. The
	 * sum from + i is evaluated as an int before the string is appended, so rangeOptions(1, 3,
	 * "天") gives {"1天", "2天", "3天"}. A `to` equal to from - 1 gives an empty array, and anything
	 * smaller throws NegativeArraySizeException.
	 */
	public static String[] rangeOptions(int from, int to, String delimit){
		int arrayLen = to - from + 1;
		String[] rtn = new String[arrayLen];
		for (int i=0;i<arrayLen;i++)
			rtn[i] = from + i + delimit;
		return rtn;
	}
	
	/**
	 * Builds the same labels as rangeOptions plus one extra slot at the end for tail, so
	 * rangeOptionsWithTail(1, 2, "次", "以上") gives {"1次", "2次", "以上"}. When `to` is from - 1, the
	 * result holds only tail.
	 */
	public static String[] rangeOptionsWithTail(int from, int to, String delimit, String tail){
		int arrayLen = to - from + 1 + 1;
		String[] rtn = new String[arrayLen];
		for (int i=0;i<arrayLen - 1;i++)
			rtn[i] = from + i + delimit;
		rtn[arrayLen - 1] = tail;
		return rtn;
	}
	
	// 每类手术对应的具体手术项，顺序与 laparoscopyExams 一致
	public static List<List<String>> surgeryGroups() {
		// A new outer list is built on every call, but it holds the shared static lists
		// themselves, so a set on an inner list through the result changes it everywhere.
		List<List<String>> list = new ArrayList<>();
		list.add(routineTreatments);
		list.add(surgicalProcedures);
		list.add(uterineAbdominalFusion);
		list.add(laparotomy);
		return list;
	}
	
	// 每类治疗对应的具体项，顺序与 treatmentMethods 一致
	public static List<List<String>> treatmentGroups() {
		// As with surgeryGroups, only the outer list is new on each call; the inner lists are the
		// shared static lists.
		List<List<String>> list = new ArrayList<>();
		list.add(ovulationInduction);
		list.add(immunotherapy);
		list.add(assistedReproductionTypes);
		return list;
	}
	
	public static final String[] tubalPatencyOptions = new String[]{"无", "通畅", "通而不畅", "阻塞", "积水"};
	public static final String[] infertilityTypes = new String[]{"原发性不孕", "继发性不孕"};
	public static final String[] patencyDirections = new String[]{"无", "双向", "单向"};
	public static final String[] presenceOptions = new String[]{"有", "无"};
	public static final String[] normalOptions = new String[]{"正常", "不正常"};
	public static final String[] yesNoChoices = new String[]{"是", "否"};
	public static final String[] normalAbnormalOptions = new String[]{"正常", "异常"};
	public static final String[] follicleTypes = new String[]{"无", "无优势卵泡",  "有优势卵泡排卵", "lufs", "小卵泡排卵"};
	/**
	 * Unlike symptomSeverity, index 0 here is blank rather than "无"; the other four words sit at
	 * the same positions in both arrays.
	 */
	public static final String[] severityLevels = new String[]{"", "轻", "中", "重", "偶有"};
	public static final String[] marriageTypes = new String[]{"初婚", "再婚"};
	public static final String[] symptomSeverity = new String[]{"无", "轻", "中", "重", "偶有"};
	public static final String[] menstrualVolumeLevels = new String[]{"正常","偏多","偏少"};
	
	/**
	 * Holds the same words as menstrualVolumeLevels shifted one place by a leading blank, so "偏少"
	 * is at 3 here and at 2 there. FormSubmitter looks up bleeding answers in this array.
	 */
	public static final String[] menstrualVolumeOptions = new String[]{"","正常","偏多","偏少"};
}
