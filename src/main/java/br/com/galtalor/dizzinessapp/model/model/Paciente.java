/*
 * Patient user record (user type 2) holding a birth time in milliseconds, the uid of the assigned
 * professional, a photo url, and lists of Session and DHI entries. isChildren and getIdade both
 * work out the age from dataNascimento against the current clock and overwrite the idade field.
 * The last session date and the last DHI score are read from the final element of each list. toMap
 * adds only the birth date, professional uid and photo url to the base fields.
 */
package br.com.galtalor.dizzinessapp.model.model;

import br.com.galtalor.dizzinessapp.model.domain.DHI;
import br.com.galtalor.dizzinessapp.model.domain.Session;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class Paciente extends Usuario{

    private long dataNascimento;
    private int idade;
    private String uIdFono;
    private String photoUrl;
    private ArrayList<Session> mSessions = new ArrayList<>();
    private ArrayList<DHI> mDHI = new ArrayList<>();

    public Paciente(){
        super();
        this.uIdFono = "";
        this.photoUrl = "";
        mSessions = new ArrayList<>();
        userType = 2;
    }

    public void setDataNascimento(long dataNascimento){
        this.dataNascimento = dataNascimento;
    }

    public long getDataNascimento(){
        return dataNascimento;
    }

    /**
     * Full years of age: the year difference drops by one while today's day of the year is before
     * the birth day of the year. For example, a birth on day 200 of 2010 checked on day 100 of
     * 2023 gives 13 - 1 = 12, which returns true because 12 or under counts as a child.
     */
    public boolean isChildren(){

        Calendar today = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(getDataNascimento());

        int diff = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)){
            diff--;
        }

        idade = new Integer(diff);

        if (idade > 12){
            return false;
        }else{
            return true;
        }
    }

    public String getuIdFono() {
        return uIdFono;
    }

    public void setuIdFono(String uIdFono) {
        this.uIdFono = uIdFono;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Uses only the year difference, with no day-of-year step, so before the birthday this gives
     * one more than isChildren computes; it also overwrites idade.
     */
    public int getIdade(){
        Calendar today = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();

        birth.setTimeInMillis(getDataNascimento());
        setIdade(today.get(Calendar.YEAR) - birth.get(Calendar.YEAR));

        return idade;
    }

    public void setIdade(int idade) {
        this.idade = idade;
    }

    /**
     * Returns 0 when the list has been set to null.
     */
    public int getTotalSessoes(){
        if (mSessions != null){
            return mSessions.size();
        }else{
            return 0;
        }
    }

    public String getLastSessionDate(){
        // Returns the date of the last session in the list, or the fixed text "não há" when there
        // are no sessions.
        if (!mSessions.isEmpty()) {
            final Calendar today = Calendar.getInstance();
            return mSessions.get(mSessions.size() - 1).getDate();
        }else{
            return "não há";
        }
    }

    public int getLastPontuation(){
        // -1 marks that no DHI result exists yet; otherwise the total of the last entry is
        // returned.
        if (!mDHI.isEmpty()){
            return mDHI.get(mDHI.size()-1).getTotal();
        }else{
            return -1;
        }
    }

    @Override
    public Map<String, Object> toMap(){
        Map<String, Object> result = super.toMap();

        result.put("dataNascimento", dataNascimento);
        result.put("uIdFono", uIdFono);
        result.put("photoUrl", photoUrl);

        return result;
    }

    public ArrayList<Session> getmSessions() {
        return mSessions;
    }

    public void setmSessions(ArrayList<Session> mSessions) {
        this.mSessions = mSessions;
    }

    public ArrayList<DHI> getmDHI() {
        return mDHI;
    }

    public void setmDHI(ArrayList<DHI> defaultDHIs) {
        mDHI = defaultDHIs;
    }
}
