/*
 * Carries family history in two forms: familyModelJson holds nested JSON text, while four flat
 * Strings hold the type and free-text description of family infertility and of genetic or
 * congenital disease. The class does not parse familyModelJson or keep it consistent with the flat
 * fields. Each setter stores its argument as given.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

public class FamilyHistory  extends JsonModel{

//  复合json

    private String familyModelJson;

//  家族不育病类型

    private String infertilityDiseaseContent;

//  遗传病或先天疾病类型

    private String geneticDiseaseContent;

//  家族不育病描述

    private String infertilityDiseaseDetail;

//  遗传病或先天疾病描述

    private String geneticDiseaseDetail;

    /**
     * 复合字段 json
     * @return
     */
    public String getFamilyModelJson() {
        return familyModelJson;
    }

    /**
     * Accepts any String, including malformed JSON or null, because nothing in this class parses
     * it.
     */
    public void setFamilyModelJson(String familyModelJson) {
        this.familyModelJson = familyModelJson;
    }

    /**
     * 家族不育病类型
     * @return
     */
    public String getInfertilityDiseaseContent() {
        return infertilityDiseaseContent;
    }

    /**
     * Setting the type does not touch infertilityDiseaseDetail, so a caller that changes one must
     * update the other itself.
     */
    public void setInfertilityDiseaseContent(String infertilityDiseaseContent) {
        this.infertilityDiseaseContent = infertilityDiseaseContent;
    }

    /**
     *  遗传病或先天疾病类型
     * @return
     */
    public String getGeneticDiseaseContent() {
        return geneticDiseaseContent;
    }

    /**
     * Stored independently of geneticDiseaseDetail; neither value is derived from the other.
     */
    public void setGeneticDiseaseContent(String geneticDiseaseContent) {
        this.geneticDiseaseContent = geneticDiseaseContent;
    }

    /**
     *  家族不育病描述
     * @return
     */
    public String getInfertilityDiseaseDetail() {
        return infertilityDiseaseDetail;
    }

    public void setInfertilityDiseaseDetail(String infertilityDiseaseDetail) {
        this.infertilityDiseaseDetail = infertilityDiseaseDetail;
    }

    /**
     * 遗传病或先天疾病描述
     * @return
     */
    public String getGeneticDiseaseDetail() {
        return geneticDiseaseDetail;
    }

    public void setGeneticDiseaseDetail(String geneticDiseaseDetail) {
        this.geneticDiseaseDetail = geneticDiseaseDetail;
    }


}
