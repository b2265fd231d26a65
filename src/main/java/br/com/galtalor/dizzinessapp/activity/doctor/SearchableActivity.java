/*
 * Runs a patient search by name. It listens to the Firebase node user/paciente and rebuilds
 * actualPacientes from each snapshot. For every ACTION_SEARCH intent it fills pacienteList, the
 * list SearchAdapter shows, with the current user's patients whose name starts with the query. The
 * search runs from the short timer started in onCreate, from each data change and from
 * onNewIntent, each time with the query from the activity's current intent. initControlsOfView
 * must run first, because the listener and the timer use the adapter, progress bar and error text
 * it looks up; each query is also saved to the recent search suggestions.
 */
package br.com.galtalor.dizzinessapp.activity.doctor;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.SearchRecentSuggestions;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galtalor.dizzinessapp.R;
import br.com.galtalor.dizzinessapp.adapter.SearchAdapter;
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser;
import br.com.galtalor.dizzinessapp.model.domain.Session;
import br.com.galtalor.dizzinessapp.model.model.Paciente;
import br.com.galtalor.libraries.Text;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class SearchableActivity extends AppCompatActivity {

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private ImageView mImgvError;
    private TextView mTextViewError;
    private ProgressBar progressLoad;
    private Toolbar mToolbar;

    private Paciente mPacientelClicked;
    /**
     * Shared with SearchAdapter, so it is cleared and refilled in place and never reassigned.
     */
    protected ArrayList<Paciente> pacienteList = new ArrayList<>();
    /**
     * Every patient from the last snapshot, including those of other users; search filters by user
     * again.
     */
    protected List<Paciente> actualPacientes = new ArrayList<>();

    final FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference ref =
            database.getReference("user/paciente");
    private ValueEventListener patientsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchable);
        initControlsOfView();
        getActualPacientes();

        waitData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // patientsListener is set in onCreate by getActualPacientes, so it is present here;
        // removing it stops callbacks into this destroyed activity.
        ref.removeEventListener(patientsListener);
    }

    /**
     * The timer runs for 100 ms and the search happens when it finishes, with whatever
     * actualPacientes holds at that moment. Data arriving later runs it again.
     */
    public void waitData() {
        new CountDownTimer(100, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                progressLoad.setVisibility( View.VISIBLE );
            }
            @Override
            public void onFinish() {
                progressLoad.setVisibility(View.INVISIBLE);
                // The error text is hidden before the search, which shows it again if nothing
                // matches.
                mTextViewError.setVisibility(View.INVISIBLE);
                handleSearch( getIntent() );
            }
        }.start();
    }

    public void initControlsOfView()
    {
        //SETING TOOLBAR
        mToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);
        //GETTING THE BACK NAVIGATION
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        progressLoad = (ProgressBar) findViewById(R.id.progressLoad1);
        mTextViewError = (TextView) findViewById(R.id.tvError);

        //SETING RECYCLER VIEW
        mRecyclerView = findViewById(R.id.rvSearch);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator( new DefaultItemAnimator() );
        mAdapter = new SearchAdapter(this ,pacienteList );
        mRecyclerView.setAdapter(mAdapter);
    }

    public void handleSearch(Intent intent) {

        // Intents without ACTION_SEARCH, such as a launch with no action, change nothing, since
        // equalsIgnoreCase returns false on a null action.
        if (Intent.ACTION_SEARCH.equalsIgnoreCase(intent.getAction())) {

            String queury = intent.getStringExtra(SearchManager.QUERY);
            mToolbar.setTitle(queury);
            search(queury);

            // The authority and mode given here must match those of the suggestions provider; the
            // query is saved on each call, so reruns after data changes save it again.
            SearchRecentSuggestions suggestion = new SearchRecentSuggestions(this,
                    "br.com.spacerockeet.dizzinessapp.provider.SearchSuggestionProvider", 1);
            suggestion.saveRecentQuery(queury, null);
        }
    }

    public boolean search(String queury)
    {
        boolean find = false;
        pacienteList.clear(); //CLEARING QUERYS IF HAVE ONE

        for (Paciente paciente : actualPacientes)
        {
            // Prefix match only, ignoring case: query "an" matches "Ana" but not "Mariana", and an
            // empty query matches every name; the second test keeps only the current user's
            // patients.
            if(Text.removeAccents(paciente.getNome()).toLowerCase().startsWith(queury.toLowerCase())
                    && paciente.getuIdFono().equals( CurrentUser.getInstance().getUsuario().getuId() ))
            {
                pacienteList.add(paciente);
                find = true;
            }
        }
        // The error text shows when no patient matched; find is true exactly when the list is
        // non-empty.
        if (pacienteList.isEmpty()){ // Verifying if not have any patient
            showSearchError();
        } else {
            hideSearchError();
        }

        // Needed because the adapter's list was changed in place.
        mAdapter.notifyDataSetChanged();
        return find;
    }

    public void getActualPacientes()
    {
        // addValueEventListener fires on every change to the node until onDestroy removes it, and
        // each snapshot rebuilds actualPacientes from scratch and runs the search again.
        patientsListener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Cleared first so each snapshot replaces the previous one instead of adding to
                // it.
                actualPacientes.clear(); // Cleaning the variable

                for(DataSnapshot child : dataSnapshot.getChildren()) // tempNode, tempNode2, tempNode3 ...
                {
                    Paciente paciente = child.getValue(Paciente.class);

                    // Sessions are read only for the current user's patients; other patients are
                    // still added below, without them.
                    if(paciente.getuIdFono().equals(CurrentUser.getInstance().getUsuario().getuId()))
                    {
                        for(DataSnapshot childSession : child.child("session").getChildren())
                        {
                            // Each entry under the patient's session child becomes a Session
                            // appended to that patient's list; entries that map to null are
                            // skipped.
                            if(childSession.exists()) { // Verifing errors
                                Session session = childSession.getValue(Session.class);
                                if(session != null) {
                                    paciente.getmSessions().add(session);
                                }
                            }
                        }
                    }
                    actualPacientes.add(paciente);
                    mAdapter.notifyDataSetChanged();
                }
                // Reruns the search on the fresh data with the current intent's query.
                handleSearch( getIntent() );
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed read only prints the message; actualPacientes and the shown results
                // keep their last state.
                System.out.println("The read failed: " + databaseError.getMessage());
            }
        });

        // Whatever the list holds, the progress bar is hidden here.
        if( ! actualPacientes.isEmpty() ) {
            progressLoad.setVisibility( View.INVISIBLE );
        } else {
            progressLoad.setVisibility( View.INVISIBLE );
        }
    }

    public void showSearchError()
    {
        mTextViewError.setVisibility(View.VISIBLE);
    }

    public void hideSearchError()
    {
        mTextViewError.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so later reruns from the listener and timer, which read
        // getIntent(), use this new query and not the one that started the activity.
        setIntent(intent);
        handleSearch( intent );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_searchable, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setQueryHint( getResources().getString( R.string.search_hint ) );

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch( id ){

            // Respond to the action bar's back Button clicked
            case android.R.id.home:
                finish();
                NavUtils.navigateUpFromSameTask(this);
                return true;

            case R.id.action_delete:
                //CLEARING HISTORIC OF SEARCH (SUGESTIONS), then falls through to the default handling
                SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                        "br.com.spacerockeet.dizzinessapp.provider.SearchSuggestionProvider", 1);
                // Clears every saved query for that provider; the results on screen stay as they
                // are.
                suggestions.clearHistory();
            default: return super.onOptionsItemSelected( item );
        }
    }
}
