package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.app.user.sureEcosystem.Tools.AppConstants;

/**
 * Earlier table of PM/DOT answers; the answers now live in PmDotAllQuestionsAnswers. It is only
 * emptied on logout.
 */
@Table(name = AppConstants.TABLE_PM_DOT_QUESTION_ANSWER)
public class PmDotQuestionAnswers extends Model {

    @Column(name = "workItemId")
    private String workItemId;
    @Column(name = "question")
    private String question;
    @Column(name = "answer")
    private String answer;

    public PmDotQuestionAnswers() {
        super();
    }
}
