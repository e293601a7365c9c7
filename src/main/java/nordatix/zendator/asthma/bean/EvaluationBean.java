/*
 * Carries one evaluation result: text assessments of asthma symptoms, PEF and
 * temperature/humidity, a suggestion, an exercise id and a state flag. Each getter returns its
 * stored field unchanged, and the string fields stay null until set.
 */
package nordatix.zendator.asthma.bean;

public class EvaluationBean {
    private String asthmaSymptomEvaluation;//哮喘症状评估
    /**
     * A primitive boolean, so it reads false when never set rather than null.
     */
    private boolean evaluationState;//评估状态
    private String evaluationSuggestion;//评估建议
    private String exerciseId;//运动ID
    private String pefEvaluation;//Pef评估
    private String temperatureHumidityEvaluation;//温湿度評估

    public String getAsthmaSymptomEvaluation() {
        return asthmaSymptomEvaluation;
    }

    public void setAsthmaSymptomEvaluation(String asthmaSymptomEvaluation) {
        this.asthmaSymptomEvaluation = asthmaSymptomEvaluation;
    }

    public boolean isEvaluationState() {
        return evaluationState;
    }

    public void setEvaluationState(boolean evaluationState) {
        this.evaluationState = evaluationState;
    }

    public String getEvaluationSuggestion() {
        return evaluationSuggestion;
    }

    public void setEvaluationSuggestion(String evaluationSuggestion) {
        this.evaluationSuggestion = evaluationSuggestion;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getPefEvaluation() {
        return pefEvaluation;
    }

    public void setPefEvaluation(String pefEvaluation) {
        this.pefEvaluation = pefEvaluation;
    }

    public String getTemperatureHumidityEvaluation() {
        return temperatureHumidityEvaluation;
    }

    public void setTemperatureHumidityEvaluation(String temperatureHumidityEvaluation) {
        this.temperatureHumidityEvaluation = temperatureHumidityEvaluation;
    }
}
