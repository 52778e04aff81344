/*
 * Builds each operation with new, has the Dagger object graph fill its @Inject fields, and then
 * calls its postConstruct, in that order, so postConstruct can rely on injected fields. Operations
 * come back unstarted, and callers start them on an executor.
 */
package com.calviza.altyazi.library.operation;

import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.model.Folio;

import dagger.ObjectGraph;

import javax.inject.Inject;

/**
 * Creates operations, injects them from the application graph and runs their postConstruct.
 */
public class OperationFactory {
    private final ObjectGraph _graph;

    @Inject
    public OperationFactory(ObjectGraph graph) {
        _graph = graph;
    }

    public FolioParse createFolioParse(Folio folio, int firstArticleIndex) {
        return prepare(new FolioParse(folio, firstArticleIndex));
    }

    public GetFolioInfo createGetFolioInfo(LibraryModel libraryModel, String productId) {
        return prepare(new GetFolioInfo(libraryModel, productId));
    }

    public SignIn createSignIn(LibraryModel libraryModel, String username, String password) {
        return prepare(new SignIn(libraryModel, username, password));
    }

    private <T extends Operation<?>> T prepare(T operation) {
        // Injection must come before postConstruct. SignIn's postConstruct sets the owner that
        // start later reads.
        _graph.inject(operation);
        operation.postConstruct();
        return operation;
    }
}
