/*
 * Lists a patient's past sessions in a RecyclerView in reverse of their stored order, or shows an
 * error panel when there are none. The patient is read with Gson from a JSON string argument once
 * the view exists, and its sessions are copied into mRecyclerViewItems, which the adapter keeps as
 * its data. The binding is valid only between onCreateView and onDestroyView.
 */
package br.com.galtalor.dizzinessapp.scenes.patientResults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.galtalor.dizzinessapp.R
import br.com.galtalor.dizzinessapp.databinding.FragmentSessionsBinding
import br.com.galtalor.dizzinessapp.model.domain.CurrentUser
import br.com.galtalor.dizzinessapp.model.model.Paciente
import br.com.galtalor.libraries.Network

import com.google.gson.Gson
import com.squareup.picasso.Picasso

/**
 * A simple [Fragment] subclass.
 *
 */
class SessionsFragment : Fragment() {
    private var _binding: FragmentSessionsBinding? = null
    /**
     * Throws if read outside the view's lifetime, because _binding is cleared in onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var patient: Paciente
    private lateinit var mAdapter: PatientInfoSessionAdapter
    /**
     * Passed by reference to the adapter, so this same list is the adapter's data source.
     */
    private var mRecyclerViewItems = ArrayList<Any>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSessionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initElements()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initElements() {
        val gson = Gson()
        patient = gson.fromJson(arguments?.getString("patient"), Paciente::class.java)
        binding.rvPatientsSessions.setHasFixedSize(true)
        binding.rvPatientsSessions.layoutManager = LinearLayoutManager(context)
        // Reverses the returned list in place, and the addAll below reads it again, so stored
        // sessions [A, B, C] are listed as C, B, A.
        patient.getmSessions()?.reverse() //ORDENAR DE FORMA DECRESCENTE

        mRecyclerViewItems.addAll(patient.getmSessions())
        mAdapter = PatientInfoSessionAdapter(requireContext(), mRecyclerViewItems)
        binding.rvPatientsSessions.adapter = mAdapter
        mAdapter.notifyDataSetChanged()

        //SE NUNCA FOI REALIZADA NENHUMA SESSÃO
        if (patient.getmSessions()!!.isEmpty()) showError()
        mAdapter.notifyDataSetChanged()
    }

    private fun showError() {
        binding.imgvNoSessionError.visibility = View.VISIBLE
        binding.tvError.visibility = View.VISIBLE
        binding.tvErrorMsg.visibility = View.VISIBLE

        // Online with no sessions: user type 1 gets an explanatory message, and any other type
        // gets a button that closes the host activity. Offline: the image and both texts switch to
        // the connection error.
        if (Network.isOnline(context)) {
            if (CurrentUser.getInstance().usuario.userType == 1) {
                binding.tvError.text = "Este paciente não possui nenhuma sessão"
                binding.tvErrorMsg.text = "Retorne quando o paciente tiver realizado alguma sessão"
            } else {
                binding.btGo.visibility = View.VISIBLE
                binding.btGo.setOnClickListener { activity?.finish() }
            }
        } else {
            Picasso.get().load(R.drawable.ic_wifi).into(binding.imgvNoSessionError)
            binding.tvError.text = getString(R.string.error_conection)
            binding.tvErrorMsg.text = getString(R.string.error_msg_connection)
        }
    }

}
