/*
 * Carries one record of the t_welfare_grant table: an Integer id and fourteen BigDecimal amounts,
 * a personal share and a company share for each of seven benefit categories. It is a plain mutable
 * bean whose setters store values without checks and whose getters hand back the same references.
 * equals, hashCode and toString each read every field through its getter, so the three stay in
 * step: two instances are equal only when id and all fourteen amounts match, nulls included.
 * Because the amounts take part in equality and hashing, they must not change while an instance is
 * held in a hash-based collection.
 */
package com.alrovio.pay.app.salary.domain;

import java.math.BigDecimal;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Only the table name is set here, and no field carries a column annotation. Column names
 * therefore come from whatever naming the persistence layer applies to the field names.
 */
@Table(name = "t_welfare_grant")
public class WelfareGrant {
    @Id
    private Integer id;
    // 养老保险
    private BigDecimal endowmentInsurancePersonal;// 个人
    private BigDecimal endowmentInsuranceCompany;// 公司

    // 医疗保险
    private BigDecimal medicalInsurancePersonal;
    /**
     * Each category is split into a personal and a company field, and no field holds their sum.
     * Any combined figure, such as 100.00 personal plus 200.00 company giving 300.00, has to be
     * added up outside this class.
     */
    private BigDecimal medicalInsuranceCompany;

    // 工伤保险
    private BigDecimal employmentInjuryInsurancePersonal;
    private BigDecimal employmentInjuryInsuranceCompany;

    // 生育保险
    private BigDecimal maternityInsurancePersonal;
    private BigDecimal maternityInsuranceCompany;

    // 失业保险
    private BigDecimal unemploymentInsurancePersonal;
    private BigDecimal unemploymentInsuranceCompany;

    // 住房公积金
    private BigDecimal housingFundPersonal;
    private BigDecimal housingFundCompany;

    // 企业年金
    private BigDecimal enterpriseAnnuityPersonal;
    private BigDecimal enterpriseAnnuityCompany;

    /**
     * Getters return the stored reference directly. BigDecimal is immutable, so a caller cannot
     * alter an amount through it. Any getter may return null when its setter was never called or
     * was given null.
     */
    public Integer getId() {
        return id;
    }

    public BigDecimal getEndowmentInsurancePersonal() {
        return endowmentInsurancePersonal;
    }

    public BigDecimal getEndowmentInsuranceCompany() {
        return endowmentInsuranceCompany;
    }

    public BigDecimal getMedicalInsurancePersonal() {
        return medicalInsurancePersonal;
    }

    public BigDecimal getMedicalInsuranceCompany() {
        return medicalInsuranceCompany;
    }

    public BigDecimal getEmploymentInjuryInsurancePersonal() {
        return employmentInjuryInsurancePersonal;
    }

    public BigDecimal getEmploymentInjuryInsuranceCompany() {
        return employmentInjuryInsuranceCompany;
    }

    public BigDecimal getMaternityInsurancePersonal() {
        return maternityInsurancePersonal;
    }

    public BigDecimal getMaternityInsuranceCompany() {
        return maternityInsuranceCompany;
    }

    public BigDecimal getUnemploymentInsurancePersonal() {
        return unemploymentInsurancePersonal;
    }

    public BigDecimal getUnemploymentInsuranceCompany() {
        return unemploymentInsuranceCompany;
    }

    public BigDecimal getHousingFundPersonal() {
        return housingFundPersonal;
    }

    public BigDecimal getHousingFundCompany() {
        return housingFundCompany;
    }

    public BigDecimal getEnterpriseAnnuityPersonal() {
        return enterpriseAnnuityPersonal;
    }

    public BigDecimal getEnterpriseAnnuityCompany() {
        return enterpriseAnnuityCompany;
    }

    /**
     * Setters assign as given, with no null, sign or scale check, so a negative amount or a null
     * is stored unchanged. id can likewise be reset at any time, which also changes the results of
     * equals and hashCode.
     */
    public void setId(final Integer id) {
        this.id = id;
    }

    /**
     * Setters return void rather than this, so calls cannot be chained and each field must be set
     * in its own statement.
     */
    public void setEndowmentInsurancePersonal(final BigDecimal endowmentInsurancePersonal) {
        this.endowmentInsurancePersonal = endowmentInsurancePersonal;
    }

    public void setEndowmentInsuranceCompany(final BigDecimal endowmentInsuranceCompany) {
        this.endowmentInsuranceCompany = endowmentInsuranceCompany;
    }

    public void setMedicalInsurancePersonal(final BigDecimal medicalInsurancePersonal) {
        this.medicalInsurancePersonal = medicalInsurancePersonal;
    }

    public void setMedicalInsuranceCompany(final BigDecimal medicalInsuranceCompany) {
        this.medicalInsuranceCompany = medicalInsuranceCompany;
    }

    public void setEmploymentInjuryInsurancePersonal(final BigDecimal employmentInjuryInsurancePersonal) {
        this.employmentInjuryInsurancePersonal = employmentInjuryInsurancePersonal;
    }

    public void setEmploymentInjuryInsuranceCompany(final BigDecimal employmentInjuryInsuranceCompany) {
        this.employmentInjuryInsuranceCompany = employmentInjuryInsuranceCompany;
    }

    public void setMaternityInsurancePersonal(final BigDecimal maternityInsurancePersonal) {
        this.maternityInsurancePersonal = maternityInsurancePersonal;
    }

    public void setMaternityInsuranceCompany(final BigDecimal maternityInsuranceCompany) {
        this.maternityInsuranceCompany = maternityInsuranceCompany;
    }

    public void setUnemploymentInsurancePersonal(final BigDecimal unemploymentInsurancePersonal) {
        this.unemploymentInsurancePersonal = unemploymentInsurancePersonal;
    }

    public void setUnemploymentInsuranceCompany(final BigDecimal unemploymentInsuranceCompany) {
        this.unemploymentInsuranceCompany = unemploymentInsuranceCompany;
    }

    public void setHousingFundPersonal(final BigDecimal housingFundPersonal) {
        this.housingFundPersonal = housingFundPersonal;
    }

    public void setHousingFundCompany(final BigDecimal housingFundCompany) {
        this.housingFundCompany = housingFundCompany;
    }

    public void setEnterpriseAnnuityPersonal(final BigDecimal enterpriseAnnuityPersonal) {
        this.enterpriseAnnuityPersonal = enterpriseAnnuityPersonal;
    }

    public void setEnterpriseAnnuityCompany(final BigDecimal enterpriseAnnuityCompany) {
        this.enterpriseAnnuityCompany = enterpriseAnnuityCompany;
    }

    /**
     * Compares field by field in declaration order and returns at the first mismatch.
     * BigDecimal.equals counts scale, so an amount of 1.0 on one side and 1.00 on the other makes
     * the records unequal even though the numbers match.
     */
    @Override
    public boolean equals(final Object o) {
        // The same reference short-circuits to true and skips all fifteen comparisons.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof WelfareGrant)) return false;
        final WelfareGrant other = (WelfareGrant) o;
        // Asking the other object's canEqual keeps equality symmetric with subclasses. A subclass
        // that overrides canEqual to require its own type will refuse equality with a plain
        // WelfareGrant from either side.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // This is a null-safe test: both null counts as a match, one null and one not counts as a
        // mismatch, and otherwise Integer.equals decides. The same pattern repeats for every
        // amount below.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$endowmentInsurancePersonal = this.getEndowmentInsurancePersonal();
        final Object other$endowmentInsurancePersonal = other.getEndowmentInsurancePersonal();
        // From here on BigDecimal.equals is used, and it is scale-sensitive: new BigDecimal("5")
        // against new BigDecimal("5.00") fails this check.
        if (this$endowmentInsurancePersonal == null ? other$endowmentInsurancePersonal != null : !this$endowmentInsurancePersonal.equals(other$endowmentInsurancePersonal))
            return false;
        final Object this$endowmentInsuranceCompany = this.getEndowmentInsuranceCompany();
        final Object other$endowmentInsuranceCompany = other.getEndowmentInsuranceCompany();
        if (this$endowmentInsuranceCompany == null ? other$endowmentInsuranceCompany != null : !this$endowmentInsuranceCompany.equals(other$endowmentInsuranceCompany))
            return false;
        final Object this$medicalInsurancePersonal = this.getMedicalInsurancePersonal();
        final Object other$medicalInsurancePersonal = other.getMedicalInsurancePersonal();
        if (this$medicalInsurancePersonal == null ? other$medicalInsurancePersonal != null : !this$medicalInsurancePersonal.equals(other$medicalInsurancePersonal))
            return false;
        final Object this$medicalInsuranceCompany = this.getMedicalInsuranceCompany();
        final Object other$medicalInsuranceCompany = other.getMedicalInsuranceCompany();
        if (this$medicalInsuranceCompany == null ? other$medicalInsuranceCompany != null : !this$medicalInsuranceCompany.equals(other$medicalInsuranceCompany))
            return false;
        final Object this$employmentInjuryInsurancePersonal = this.getEmploymentInjuryInsurancePersonal();
        final Object other$employmentInjuryInsurancePersonal = other.getEmploymentInjuryInsurancePersonal();
        if (this$employmentInjuryInsurancePersonal == null ? other$employmentInjuryInsurancePersonal != null : !this$employmentInjuryInsurancePersonal.equals(other$employmentInjuryInsurancePersonal))
            return false;
        final Object this$employmentInjuryInsuranceCompany = this.getEmploymentInjuryInsuranceCompany();
        final Object other$employmentInjuryInsuranceCompany = other.getEmploymentInjuryInsuranceCompany();
        if (this$employmentInjuryInsuranceCompany == null ? other$employmentInjuryInsuranceCompany != null : !this$employmentInjuryInsuranceCompany.equals(other$employmentInjuryInsuranceCompany))
            return false;
        final Object this$maternityInsurancePersonal = this.getMaternityInsurancePersonal();
        final Object other$maternityInsurancePersonal = other.getMaternityInsurancePersonal();
        if (this$maternityInsurancePersonal == null ? other$maternityInsurancePersonal != null : !this$maternityInsurancePersonal.equals(other$maternityInsurancePersonal))
            return false;
        final Object this$maternityInsuranceCompany = this.getMaternityInsuranceCompany();
        final Object other$maternityInsuranceCompany = other.getMaternityInsuranceCompany();
        if (this$maternityInsuranceCompany == null ? other$maternityInsuranceCompany != null : !this$maternityInsuranceCompany.equals(other$maternityInsuranceCompany))
            return false;
        final Object this$unemploymentInsurancePersonal = this.getUnemploymentInsurancePersonal();
        final Object other$unemploymentInsurancePersonal = other.getUnemploymentInsurancePersonal();
        if (this$unemploymentInsurancePersonal == null ? other$unemploymentInsurancePersonal != null : !this$unemploymentInsurancePersonal.equals(other$unemploymentInsurancePersonal))
            return false;
        final Object this$unemploymentInsuranceCompany = this.getUnemploymentInsuranceCompany();
        final Object other$unemploymentInsuranceCompany = other.getUnemploymentInsuranceCompany();
        if (this$unemploymentInsuranceCompany == null ? other$unemploymentInsuranceCompany != null : !this$unemploymentInsuranceCompany.equals(other$unemploymentInsuranceCompany))
            return false;
        final Object this$housingFundPersonal = this.getHousingFundPersonal();
        final Object other$housingFundPersonal = other.getHousingFundPersonal();
        if (this$housingFundPersonal == null ? other$housingFundPersonal != null : !this$housingFundPersonal.equals(other$housingFundPersonal))
            return false;
        final Object this$housingFundCompany = this.getHousingFundCompany();
        final Object other$housingFundCompany = other.getHousingFundCompany();
        if (this$housingFundCompany == null ? other$housingFundCompany != null : !this$housingFundCompany.equals(other$housingFundCompany))
            return false;
        final Object this$enterpriseAnnuityPersonal = this.getEnterpriseAnnuityPersonal();
        final Object other$enterpriseAnnuityPersonal = other.getEnterpriseAnnuityPersonal();
        if (this$enterpriseAnnuityPersonal == null ? other$enterpriseAnnuityPersonal != null : !this$enterpriseAnnuityPersonal.equals(other$enterpriseAnnuityPersonal))
            return false;
        final Object this$enterpriseAnnuityCompany = this.getEnterpriseAnnuityCompany();
        final Object other$enterpriseAnnuityCompany = other.getEnterpriseAnnuityCompany();
        if (this$enterpriseAnnuityCompany == null ? other$enterpriseAnnuityCompany != null : !this$enterpriseAnnuityCompany.equals(other$enterpriseAnnuityCompany))
            return false;
        // Reached only when id and all fourteen amounts matched, in the null-safe sense above.
        return true;
    }

    /**
     * Returns true for any WelfareGrant or subclass instance. equals calls it on the other object,
     * so overriding it in a subclass narrows what that subclass accepts as equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WelfareGrant;
    }

    @Override
    public int hashCode() {
        // 59 multiplies the running result before each field is added, and 43 is added in place of
        // a null field's hash. A null and a non-null field therefore move the result differently.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Worked start with a null id: 1 * 59 + 43 = 102. If the next amount is also null, 102 *
        // 59 + 43 = 6061. Int arithmetic wraps silently on overflow after a few fields, which
        // still yields a usable hash.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $endowmentInsurancePersonal = this.getEndowmentInsurancePersonal();
        // BigDecimal.hashCode depends on scale as well as value, which matches equals. So 1.0 and
        // 1.00 hash differently, just as they compare unequal.
        result = result * PRIME + ($endowmentInsurancePersonal == null ? 43 : $endowmentInsurancePersonal.hashCode());
        final Object $endowmentInsuranceCompany = this.getEndowmentInsuranceCompany();
        result = result * PRIME + ($endowmentInsuranceCompany == null ? 43 : $endowmentInsuranceCompany.hashCode());
        final Object $medicalInsurancePersonal = this.getMedicalInsurancePersonal();
        result = result * PRIME + ($medicalInsurancePersonal == null ? 43 : $medicalInsurancePersonal.hashCode());
        final Object $medicalInsuranceCompany = this.getMedicalInsuranceCompany();
        result = result * PRIME + ($medicalInsuranceCompany == null ? 43 : $medicalInsuranceCompany.hashCode());
        final Object $employmentInjuryInsurancePersonal = this.getEmploymentInjuryInsurancePersonal();
        result = result * PRIME + ($employmentInjuryInsurancePersonal == null ? 43 : $employmentInjuryInsurancePersonal.hashCode());
        final Object $employmentInjuryInsuranceCompany = this.getEmploymentInjuryInsuranceCompany();
        result = result * PRIME + ($employmentInjuryInsuranceCompany == null ? 43 : $employmentInjuryInsuranceCompany.hashCode());
        final Object $maternityInsurancePersonal = this.getMaternityInsurancePersonal();
        result = result * PRIME + ($maternityInsurancePersonal == null ? 43 : $maternityInsurancePersonal.hashCode());
        final Object $maternityInsuranceCompany = this.getMaternityInsuranceCompany();
        result = result * PRIME + ($maternityInsuranceCompany == null ? 43 : $maternityInsuranceCompany.hashCode());
        final Object $unemploymentInsurancePersonal = this.getUnemploymentInsurancePersonal();
        result = result * PRIME + ($unemploymentInsurancePersonal == null ? 43 : $unemploymentInsurancePersonal.hashCode());
        final Object $unemploymentInsuranceCompany = this.getUnemploymentInsuranceCompany();
        result = result * PRIME + ($unemploymentInsuranceCompany == null ? 43 : $unemploymentInsuranceCompany.hashCode());
        final Object $housingFundPersonal = this.getHousingFundPersonal();
        result = result * PRIME + ($housingFundPersonal == null ? 43 : $housingFundPersonal.hashCode());
        final Object $housingFundCompany = this.getHousingFundCompany();
        result = result * PRIME + ($housingFundCompany == null ? 43 : $housingFundCompany.hashCode());
        final Object $enterpriseAnnuityPersonal = this.getEnterpriseAnnuityPersonal();
        result = result * PRIME + ($enterpriseAnnuityPersonal == null ? 43 : $enterpriseAnnuityPersonal.hashCode());
        final Object $enterpriseAnnuityCompany = this.getEnterpriseAnnuityCompany();
        // Field order matters: swapping two unequal amounts between categories generally gives a
        // different hash, because each earlier value is multiplied by 59 more times.
        result = result * PRIME + ($enterpriseAnnuityCompany == null ? 43 : $enterpriseAnnuityCompany.hashCode());
        // The result follows the current field values, so it must be recomputed, not cached, after
        // any setter call.
        return result;
    }

    @Override
    public String toString() {
        // Builds the text from the getters in declaration order. Null fields print as null, and
        // amounts use BigDecimal.toString, which can show scientific notation such as 1E+3 for
        // values built with a negative scale.
        return "WelfareGrant(id=" + this.getId() + ", endowmentInsurancePersonal=" + this.getEndowmentInsurancePersonal() + ", endowmentInsuranceCompany=" + this.getEndowmentInsuranceCompany() + ", medicalInsurancePersonal=" + this.getMedicalInsurancePersonal() + ", medicalInsuranceCompany=" + this.getMedicalInsuranceCompany() + ", employmentInjuryInsurancePersonal=" + this.getEmploymentInjuryInsurancePersonal() + ", employmentInjuryInsuranceCompany=" + this.getEmploymentInjuryInsuranceCompany() + ", maternityInsurancePersonal=" + this.getMaternityInsurancePersonal() + ", maternityInsuranceCompany=" + this.getMaternityInsuranceCompany() + ", unemploymentInsurancePersonal=" + this.getUnemploymentInsurancePersonal() + ", unemploymentInsuranceCompany=" + this.getUnemploymentInsuranceCompany() + ", housingFundPersonal=" + this.getHousingFundPersonal() + ", housingFundCompany=" + this.getHousingFundCompany() + ", enterpriseAnnuityPersonal=" + this.getEnterpriseAnnuityPersonal() + ", enterpriseAnnuityCompany=" + this.getEnterpriseAnnuityCompany() + ")";
    }
}
